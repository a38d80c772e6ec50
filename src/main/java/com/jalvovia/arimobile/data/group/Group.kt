/*
 * Holds an athlete group with enum type and status, made Parcelable by hand so it can pass through
 * Android bundles. writeToParcel and Creator.createFromParcel must handle the same six fields in
 * the same order, and enums travel as their constant names and are restored with valueOf.
 */
package com.jalvovia.arimobile.data.group

import android.os.Parcel
import android.os.Parcelable
import com.jalvovia.arimobile.data.recruit.AthleteStatus

data class Group(
    val id: String,
    val title: String,
    val order: Int,
    val count: Int,
    val type: GroupType,
    val status: AthleteStatus
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()

        /**
         * Builds a placeholder group with an empty id, zero order and count, and the default type.
         */
        fun createEmptyGroup(title: String, status: AthleteStatus) =
            Group(
                id = "",
                title = title,
                order = 0,
                count = 0,
                status = status,
                type = GroupType.default
            )
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(order)
        parcel.writeInt(count)
        parcel.writeString(type.name)
        parcel.writeString(status.name)
    }

    class Creator : Parcelable.Creator<Group> {
        /**
         * A null string or an unknown enum name here throws, so the parcel must come from
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) =
            Group(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                order = parcel.readInt(),
                count = parcel.readInt(),
                type = GroupType.valueOf(parcel.readString()!!),
                status = AthleteStatus.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int) = arrayOfNulls<Group>(size)
    }
}
