package com.jalvovia.arimobile.data.note.dto

import com.google.gson.annotations.SerializedName

/**
 * Body of both note create (POST) and note update (PUT). The names are the ones NoteDetails reads
 * back; attachments and recruits go out as ids.
 */
data class NoteUpdateDto(
    @SerializedName("name")
    val name: String?,

    @SerializedName("content")
    val content: String?,

    @SerializedName("shared")
    val shared: Boolean?,

    @SerializedName("favorite")
    val favorite: Boolean?,

    @SerializedName("attachments")
    val attachments: List<String>?,

    @SerializedName("recruits")
    val recruits: List<String>?,

    @SerializedName("folderId")
    val folderId: String?
)
