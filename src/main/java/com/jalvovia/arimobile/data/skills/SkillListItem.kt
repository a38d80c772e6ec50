/*
 * Describes one skill entry parsed from JSON and made Parcelable so it can pass between Android
 * components. Its parcel layout is id, title, active, order.
 */
package com.jalvovia.arimobile.data.skills

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SkillListItem(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("active") val active: Boolean,
    @SerializedName("order") val order: Int
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, and any nonzero int becomes active
     * = true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // Stores active as 1 for true and 0 for false, which matches the read of != 0.
        parcel.writeInt( if (active) 1 else 0 )
        parcel.writeInt(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkillListItem> {
        override fun createFromParcel(parcel: Parcel): SkillListItem {
            return SkillListItem(parcel)
        }

        override fun newArray(size: Int): Array<SkillListItem?> {
            return arrayOfNulls(size)
        }
    }

}
