/*
 * One recent communication parsed from JSON by Gson: a score, id and type, plus time kept as
 * unparsed text; Parcelable for Android.
 */
package com.jalvovia.arimobile.data.recruit

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LastCommunicationsItem(

	@field:SerializedName("score")
	val score: Int = 0,

	@field:SerializedName("id")
	val id: String = "",

	@field:SerializedName("time")
	val time: String = "",

	@field:SerializedName("type")
	val type: String = ""
) : Parcelable
