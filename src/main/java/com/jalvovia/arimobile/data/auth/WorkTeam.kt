/*
 * Gson-mapped pair of a team id and its list of role names.
 */
package com.jalvovia.arimobile.data.auth

import com.google.gson.annotations.SerializedName

data class WorkTeam(
    @SerializedName("teamId") val teamId: String,
    @SerializedName("roles") val roles: List<String>
)
