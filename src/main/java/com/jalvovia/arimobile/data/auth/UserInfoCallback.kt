/*
 * Single callback that reports a result as nullable user info, a nullable AuthException, or both.
 */
package com.jalvovia.arimobile.data.auth

interface UserInfoCallback {
    fun call(userInfo: UserInfo?, exception: AuthException?)
}
