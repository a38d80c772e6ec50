/*
 * Holds a team's identity, address, sport, member count and contact-day counters as read from JSON
 * by Gson. Every property is nullable, so a key missing from the JSON leaves that property null.
 * The class implements java.io.Serializable, and its property types are String and Int, so
 * instances can go through default Java serialization.
 */
package com.jalvovia.arimobile.data.teams

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Team(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("university")
    val university: String?,
    @SerializedName("zip")
    val zip: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("addressLine1")
    val addressLine1: String?,
    @SerializedName("addressLine2")
    val addressLine2: String?,
    @SerializedName("sportId")
    val sportId: String?,
    @SerializedName("sportTitle")
    val sportTitle: String?,
    @SerializedName("membersCount")
    val membersCount: Int?,
    @SerializedName("mnemonic")
    val mnemonic: String?,
    @SerializedName("avatarId")
    val avatarId: String?,
    @SerializedName("daysFromEmail")
    val daysFromEmail: Int?,
    @SerializedName("daysFromCall")
    val daysFromCall: String?,
) : Serializable
