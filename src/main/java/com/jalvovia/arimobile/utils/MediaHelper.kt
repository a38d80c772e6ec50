package com.jalvovia.arimobile.utils

/*
    Helper methods for all media operations
 */
object MediaHelper {

  fun createFileUrl(mediaId: String): String{
    return "https://media.mediastore.example/api/v1/download/${mediaId}"
  }

  /**
   * Builds on the download URL: the result is the download URL plus "/inline".
   */
  fun createUrl(mediaId: String): String{
    return "${createFileUrl(mediaId)}/inline"
  }

  fun createThumbNailUrl(mediaId: String, thumbnailType: String): String{
    return "${createFileUrl(mediaId)}/thumbnails/$thumbnailType"
  }
}
