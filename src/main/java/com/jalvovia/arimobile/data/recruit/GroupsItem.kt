/*
 * Describes one group a contact belongs to; it is nested in ContactsItem.groups and is read by
 * Gson and Parcelable in the same way.
 */
package com.jalvovia.arimobile.data.recruit

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupsItem(

	@field:SerializedName("id")
	val id: String = "",

	@field:SerializedName("title")
	val title: String = "",

	@field:SerializedName("status")
	val status: Int = 0
) : Parcelable
