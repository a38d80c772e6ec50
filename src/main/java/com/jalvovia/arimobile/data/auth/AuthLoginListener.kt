/*
 * Callbacks for a login flow. Implementers must supply onUserAgentRequest, which receives the
 * AuthRepository and an Intent to launch. Every other hook has an empty default body, so
 * implementers override only the stages they care about.
 */
package com.jalvovia.arimobile.data.auth

import android.content.Intent

interface AuthLoginListener {
    fun onUserAgentRequest(repository: AuthRepository, intent: Intent)

    fun onConfigurationComplete() {

    }

    fun onStart(repository: AuthRepository, event: AuthEvent) {

    }

    fun onEvent(repository: AuthRepository, event: AuthEvent) {

    }

    fun onSuccess(repository: AuthRepository, event: AuthEvent) {

    }

    fun onFailure(repository: AuthRepository, event: AuthEvent, ex: AuthException) {

    }
}
