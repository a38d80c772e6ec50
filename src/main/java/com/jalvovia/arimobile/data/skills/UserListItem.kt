/*
 * Represents a user entry with an id, a name and an optional avatar id, read from JSON by Gson and
 * passed between Android components as a Parcelable.
 */
package com.jalvovia.arimobile.data.skills

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserListItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatarId")
    val avatarId: String?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(avatarId)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<UserListItem> {
        /**
         * Reads the three strings in the order writeToParcel wrote them. The !! on id and name
         * makes a parcel holding null for either throw NullPointerException here.
         */
        override fun createFromParcel(source: Parcel): UserListItem = UserListItem(
            source.readString()!!,
            source.readString()!!,
            source.readString(),
        )

        override fun newArray(size: Int): Array<UserListItem?> = arrayOfNulls(size)
    }
}
