/*
 * Result of a media upload; every field may be null.
 */
package com.jalvovia.arimobile.data.media.dto

data class MediaUploadedResponse(
    val id: String?,
    val fileName : String?,
    val size: Int?,
    val link: String?
)
