/*
 * Holds a user's profile as an immutable data class with generated equality and copy methods;
 * nullable fields may be absent.
 */
package com.jalvovia.arimobile.domain.entity.user

/**
 * givenName and familyName are non-null, so a full name joined from them never contains the text
 * "null".
 */
data class UserProfile(
    val id: String,
    val email : String,
    val phoneNumber : String?,
    val personalEmail : String?,
    val personalPhoneNumber : String?,
    val givenName : String,
    val middleName : String?,
    val familyName : String,
    val preferredName : String?,
    val zip : String?,
    val city : String?,
    val state : String?,
    val addressLine1 : String?,
    val addressLine2 : String?,
    val workTeamId : String?,
    val privateTeamId : String?,
    val teamId : String?,
    val roles : List<String>,
    val accountEmail : String,
    val accountPhone : String?,
    val avatarId : String?,
    val defaultCalendarId : String?,
    val sportId : String?,
    val googleApiAccessGranted : Boolean?
)
