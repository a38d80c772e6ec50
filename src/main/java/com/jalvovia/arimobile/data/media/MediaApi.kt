/*
 * Retrofit endpoints for uploading a multipart file and downloading media or thumbnails as raw
 * bodies, each wrapped in an RxJava Observable.
 */
package com.jalvovia.arimobile.data.media

import com.jalvovia.arimobile.data.media.dto.MediaUploadedResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface MediaApi {
    /**
     * Retrofit omits null query values, so name and teamId go out only when given, while
     * hasGeneralAccess is sent as false by default.
     */
    @Multipart
    @POST("media")
    fun postMedia(@Part file: MultipartBody.Part,
                  @Query("name") name: String? = null,
                  @Query("hasGeneralAccess") hasGeneralAccess: Boolean? = false,
                  @Query("teamId") teamId : String? = null): Observable<MediaUploadedResponse>

    @GET("download/{mediaId}/thumbnails/{thumbnail}")
    fun getMediaThumbnail(@Path("mediaId") mediaId: String,
                          @Path("thumbnail") thumbnail: String): Observable<ResponseBody>

    @GET("download/{avatarId}")
    fun getMedia(@Path("avatarId") avatarId: String): Observable<ResponseBody>
}
