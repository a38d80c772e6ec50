/*
 * Carries one contact read from JSON by Gson, each property bound to its SerializedName key, and
 * is Parcelable so it can travel between Android components.
 */
package com.jalvovia.arimobile.data.recruit

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only groups has no default value, so Kotlin callers must always pass it, possibly as null.
 */
@Parcelize
data class ContactsItem(

	@field:SerializedName("recruitName")
	val recruitName: String = "",

	@field:SerializedName("avatarId")
	val avatarId: String = "",

	@field:SerializedName("recruitAvatarId")
	val recruitAvatarId: String = "",

	@field:SerializedName("phone")
	val phone: String = "",

	@field:SerializedName("name")
	val name: String = "",

	@field:SerializedName("groups")
	val groups: List<GroupsItem>?,

	@field:SerializedName("relationId")
	val relationId: String = "",

	@field:SerializedName("recruitId")
	val recruitId: String = "",

	@field:SerializedName("id")
	val id: String = "",

	@field:SerializedName("email")
	val email: String = "",

	@field:SerializedName("status")
	val status: Int = 0
) : Parcelable
