/*
 * Builds media-store URLs for a media id, where the inline and thumbnail URLs extend the download
 * URL.
 */
package com.jalvovia.arimobile.utils

import com.jalvovia.arimobile.di.modules.ApiConfig

/*
    Helper methods for all media operations
 */
object MediaHelper {

  fun createFileUrl(mediaId: String): String{
    return "${ApiConfig.baseUrlMediaStore}download/${mediaId}"
  }

  fun createUrl(mediaId: String): String{
    return "${createFileUrl(mediaId)}/inline"
  }

  /**
   * For example, id 42 with type small ends in download/42/thumbnails/small.
   */
  fun createThumbNailUrl(mediaId: String, thumbnailType: String): String{
    return "${createFileUrl(mediaId)}/thumbnails/$thumbnailType"
  }
}
