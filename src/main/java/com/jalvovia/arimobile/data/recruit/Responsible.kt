/*
 * Holds a responsible person's avatar id, name and id, filled by Gson from the matching JSON keys
 * and passed through Parcels as three strings.
 */
package com.jalvovia.arimobile.data.recruit

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Responsible(
	@SerializedName("avatarId")
	val avatarId: String = "",

	@SerializedName("name")
	val name: String = "",

	@SerializedName("id")
	val id: String = ""
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(avatarId)
		parcel.writeString(name)
		parcel.writeString(id)
	}

	companion object CREATOR : Parcelable.Creator<Responsible> {
		override fun createFromParcel(parcel: Parcel): Responsible {
			return with(parcel){
				// The arguments are positional, so the reads must follow the avatarId, name, id
				// order that writeToParcel uses.
				Responsible(
					readString(),
					readString(),
					readString()
				)
			}
		}

		override fun newArray(size: Int): Array<Responsible?> {
			return arrayOfNulls(size)
		}
	}
}
