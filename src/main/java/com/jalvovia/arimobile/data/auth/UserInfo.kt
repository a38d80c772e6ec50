package com.jalvovia.arimobile.data.auth

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.jalvovia.arimobile.utils.WorkTeamsTypeAdapterFactory

/**
 * Body of connect/userinfo. Every field is nullable because Gson leaves a property null when its
 * key is absent from the JSON.
 */
data class UserInfo(
    @SerializedName("sub")
    val id: String?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("givenName")
    val givenName: String?,
    @SerializedName("currentTeamId")
    val currentTeamId: String?,
    @SerializedName("role")
    val role: List<String>?,
    // Each entry arrives as a JSON string holding a serialized WorkTeam
    @SerializedName("workTeams")
    @JsonAdapter(WorkTeamsTypeAdapterFactory::class)
    val workTeams: List<WorkTeam>?
)
