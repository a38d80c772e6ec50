/*
 * Exception that carries only a message; it is the error type handed to the login and logout
 * listeners' onFailure callbacks.
 */
package com.jalvovia.arimobile.data.auth

class AuthException : Exception {
    constructor(message: String) : super(message)
}
