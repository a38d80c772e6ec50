/*
 * Names each step AuthRepository reports to its listeners: START and FINISH values go to onEvent,
 * except AUTH_LOGOUT_START, which goes to onStart; FAILED values go to onFailure with an
 * AuthException; AUTH_LOGIN_SUCCESS and AUTH_LOGOUT_SUCCESS go to onSuccess.
 */
package com.jalvovia.arimobile.data.auth

/**
 * The steps of sign-in and logout, in the order AuthRepository reports them. description is what
 * the listeners log.
 */
enum class AuthEvent(val description: String) {
    AUTH_SERVICE_DISCOVERY_START("Service discovery started"),
    AUTH_SERVICE_DISCOVERY_FINISH("Service discovery finished"),
    AUTH_SERVICE_DISCOVERY_FAILED("Service discovery failed"),
    AUTH_USER_AUTH_START("User authorization started"),
    AUTH_USER_AUTH_FINISH("User authorization finished"),
    AUTH_USER_AUTH_FAILED("User authorization failed"),
    AUTH_CODE_EXCHANGE_START("Code exchange started"),
    AUTH_CODE_EXCHANGE_FINISH("Code exchange finished"),
    AUTH_CODE_EXCHANGE_FAILED("Code exchange failed"),
    /**
     * Only finishLogin raises it, when refreshing a stored authorization fails; no START value
     * comes before it.
     */
    AUTH_TOKEN_REFRESH_FAILED("Token refresh failed"),
    AUTH_USER_INFO_START("User info started"),
    AUTH_USER_INFO_FINISH("User info finished"),
    AUTH_USER_INFO_FAILED("User info failed"),
    AUTH_LOGIN_SUCCESS("Login success"),
    AUTH_LOGOUT_START("Logout started"),
    AUTH_LOGOUT_SUCCESS("Logout success"),
    AUTH_LOGOUT_FAILED("Logout failed")
}
