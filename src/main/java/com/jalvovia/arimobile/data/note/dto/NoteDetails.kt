/*
 * Holds the JSON shape of one note as read through Gson, whose SerializedName keys match the
 * property names; every field is nullable and defaults to null, so a key missing from the payload
 * leaves its property null.
 */
package com.jalvovia.arimobile.data.note.dto

import com.jalvovia.arimobile.data.recruit.RecruitDto
import com.jalvovia.arimobile.data.todo.Author
import com.google.gson.annotations.SerializedName

/**
 * Only shared and favorite are var, so those two flags can be changed on an instance after it is
 * built while the other fields stay fixed.
 */
data class NoteDetails(
    @SerializedName("content")
    val content: String? = null,

    @SerializedName("shared")
    var shared: Boolean? = null,

    @SerializedName("favorite")
    var favorite: Boolean? = null,

    @SerializedName("attachments")
    val attachments: List<Attachment>? = null,

    @SerializedName("recruits")
    val recruits: List<RecruitDto>? = null,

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
)
