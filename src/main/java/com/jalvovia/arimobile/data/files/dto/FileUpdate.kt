/*
 * Request body for FileApi.putFile: name is required and every other field defaults to null, and
 * each JSON key matches its property name.
 */
package com.jalvovia.arimobile.data.files.dto

import com.google.gson.annotations.SerializedName

data class FileUpdate(
    @SerializedName("shared")
    val shared: Boolean? = null,

    @SerializedName("favorite")
    val favorite: Boolean? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("name")
    val name: String,

    @SerializedName("folderId")
    val folderId: String? = null

)
