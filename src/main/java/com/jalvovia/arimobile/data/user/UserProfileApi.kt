/*
 * Retrofit endpoints for one user, addressed by userId in the path; each returns an RxJava Single
 * or Completable that carries the response or the error.
 */
package com.jalvovia.arimobile.data.user

import com.jalvovia.arimobile.data.skills.UserListItem
import com.jalvovia.arimobile.data.user.dto.UserProfileDto

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface UserProfileApi {

    /**
     * With encoded = true, Retrofit puts userId into the path without URL-encoding it.
     */
    @GET("users/{userId}/")
    fun getUser(@Path("userId", encoded = true) userId: String): Single<UserProfileDto>

    @PUT("users/{userId}/avatar")
    fun updateAvatar(@Path("userId") userId: String): Completable

    @GET("users/{userId}/list-item")
    fun userListItem(@Path("userId") userId: String): Single<UserListItem>
}
