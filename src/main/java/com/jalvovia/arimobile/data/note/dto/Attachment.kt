/*
 * Parcelable attachment record read from JSON by Gson through the serialized names, and passable
 * between Android components in a Bundle or Intent.
 */
package com.jalvovia.arimobile.data.note.dto

import android.os.Parcelable
import com.jalvovia.arimobile.data.todo.Author
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel writing and CREATOR from the constructor properties, so Author
 * must be a type it can write; every field defaults to null, so keys missing from JSON stay null.
 */
@Parcelize
data class Attachment(
    @SerializedName("size")
    val size: Int? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("mediaId")
    val mediaId: String? = null,
    @SerializedName("shared")
    val shared: Boolean? = null,
    @SerializedName("favorite")
    val favorite: Boolean? = null,
    @SerializedName("mimeType")
    val mimeType: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("author")
    val author: Author? = null,
    @SerializedName("editor")
    val editor: Author? = null,
    @SerializedName("created")
    val created: String? = null,
    @SerializedName("modified")
    val modified: String? = null,
    @SerializedName("folderId")
    val folderId: String? = null,
    @SerializedName("folderName")
    val folderName: String? = null
) : Parcelable
