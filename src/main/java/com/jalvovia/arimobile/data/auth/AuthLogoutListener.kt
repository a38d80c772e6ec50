/*
 * Callbacks for a logout flow. Each hook has an empty default body, so implementers can override
 * any subset of them.
 */
package com.jalvovia.arimobile.data.auth

interface AuthLogoutListener {
    fun onStart(repository: AuthRepository, event: AuthEvent) {

    }

    fun onSuccess(repository: AuthRepository, event: AuthEvent) {

    }

    fun onFailure(repository: AuthRepository, event: AuthEvent, ex: AuthException) {

    }
}
