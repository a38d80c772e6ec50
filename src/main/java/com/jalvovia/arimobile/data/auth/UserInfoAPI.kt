/*
 * Retrofit GET declarations. They return user info as an Observable and a UserDto looked up by id
 * as a Single.
 */
package com.jalvovia.arimobile.data.auth

import com.jalvovia.arimobile.data.auth.dto.UserDto

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface UserInfoAPI {
    @GET("connect/userinfo")
    fun userInfo(): Observable<UserInfo>

    /**
     * With encoded = true, Retrofit inserts userId into the path as given, without URL-encoding
     * it.
     */
    @GET("users/{userId}")
    fun getUser(@Path(value = "userId", encoded = true) userId: String): Single<UserDto>
}
