/*
 * Holds the profile fields returned by getUser; only accountEmail is required and every other
 * field may be null.
 */
package com.jalvovia.arimobile.data.user.dto

data class UserProfileDto(
    val accountEmail : String,
    val accountPhone : String?,
    val personalEmail : String?,
    val personalPhone : String?,
    val avatarId: String?,
    val email: String?,
    val defaultCalendarId: String?,
    val sportId: String?,
    val googleApiAccessGranted: Boolean?
)
