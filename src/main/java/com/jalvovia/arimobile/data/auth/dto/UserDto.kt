/*
 * Gson-mapped user record returned by UserInfoAPI.getUser. Only id, email, givenName, familyName
 * and roles are declared non-null. Every other field is a nullable String defaulting to null. The
 * record carries three separate team id fields alongside the address and contact fields.
 */
package com.jalvovia.arimobile.data.auth.dto

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so the Kotlin null defaults apply only when this class is
 * constructed directly in code.
 */
data class UserDto (
    @SerializedName("id") val id: String,
    @SerializedName("email") val email: String,
    @SerializedName("phoneNumber") val phoneNumber: String? = null,
    @SerializedName("personalEmail") val personalEmail: String? = null,
    @SerializedName("personalPhoneNumber") val personalPhoneNumber: String? = null,
    @SerializedName("givenName") val givenName: String,
    @SerializedName("middleName") val middleName: String? = null,
    @SerializedName("familyName") val familyName: String,
    @SerializedName("preferredName") val preferredName: String? = null,
    @SerializedName("zip") val zip: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("addressLine1") val addressLine1: String? = null,
    @SerializedName("addressLine2") val addressLine2: String? = null,
    @SerializedName("workTeamId") val workTeamId: String? = null,
    @SerializedName("privateTeamId") val privateTeamId: String? = null,
    @SerializedName("teamId") val teamId: String? = null,
    @SerializedName("roles") val roles: List<String>
)
