/*
 * Retrofit endpoints for creating, reading, updating and deleting notes, plus setting and clearing
 * a note's favorite and shared flags.
 */
package com.jalvovia.arimobile.data.note

import com.jalvovia.arimobile.data.note.dto.NoteDetails
import com.jalvovia.arimobile.data.note.dto.NoteUpdateDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface NoteApi {

    /**
     * Completable calls ignore the response body and only signal success or an HTTP error.
     */
    @POST("notes")
    fun postNote(@Body note: NoteUpdateDto): Completable

    @GET("notes/{noteId}")
    fun getNote(@Path("noteId") noteId: String): Observable<NoteDetails>

    /**
     * Uses the same body type as postNote.
     */
    @PUT("notes/{noteId}")
    fun putNote(
        @Path("noteId") noteId: String,
        @Body note: NoteUpdateDto
    ): Completable

    @DELETE("notes/{noteId}")
    fun deleteNote(@Path("noteId") noteId: String): Completable

    /**
     * Favorite and share are each set with PUT and cleared with DELETE on the same path, taking no
     * body.
     */
    @PUT("notes/{noteId}/favorite")
    fun putFavoriteForNote(@Path("noteId") noteId: String): Completable

    @DELETE("notes/{noteId}/favorite")
    fun deleteFavoriteForNote(@Path("noteId") noteId: String): Completable

    @PUT("notes/{noteId}/share")
    fun putShareForNote(@Path("noteId") noteId: String): Completable

    @DELETE("notes/{noteId}/share")
    fun deleteShareForNote(@Path("noteId") noteId: String): Completable
}
