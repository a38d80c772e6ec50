/*
 * Request body for FileApi.postFile, in which only name is non-nullable.
 */
package com.jalvovia.arimobile.data.files.dto

data class FileCreate(
    val title: String?,
    val size: Int?,
    val url: String?,
    val mediaId: String?,
    val recruits: List<String>?,
    val name: String,
    val folderId: String?
)
