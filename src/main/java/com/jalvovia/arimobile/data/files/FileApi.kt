/*
 * Declares Retrofit endpoints for files: list them by fsoType, fetch, update and delete one file
 * by id, and create one. Reads emit Attachment values through RxJava Observables, while update and
 * delete return Completable, which carries only completion or an error.
 */
package com.jalvovia.arimobile.data.files

import com.jalvovia.arimobile.data.files.dto.FileCreate
import com.jalvovia.arimobile.data.files.dto.FileUpdate
import com.jalvovia.arimobile.data.note.dto.Attachment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FileApi {

    @GET("files/all/list")
    fun getFiles(@Query("fsoType") type: Int): Observable<List<Attachment>>

    @DELETE("files/{fileId}")
    fun deleteFile(
        @Path("fileId") fileId: String
    ): Completable

    @GET("files/{fileId}")
    fun getFile(
        @Path("fileId") fileId: String
    ): Observable<Attachment>


    @PUT("files/{fileId}")
    fun putFile(
        @Path("fileId") fileId: String, @Body file: FileUpdate
    ): Completable

    /**
     * The response body comes back raw and undecoded, so the caller must read it and close it.
     */
    @POST("files")
    fun postFile(
        @Body file: FileCreate
    ): Observable<ResponseBody>

}
