/*
 * Carries group data in raw form, with type and status as plain integers and a default on every
 * field, so an instance can be built with no arguments.
 */
package com.jalvovia.arimobile.data.group

import android.os.Parcel
import android.os.Parcelable

data class GroupDto(
    val count: Int = 0,
    val id: String = "",
    val title: String = "",
    val type: Int = 0,
    val order: Int = 0,
    val status: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeInt(order)
        parcel.writeInt(status)
    }

    class Creator : Parcelable.Creator<GroupDto> {
        /**
         * Reads in the order the fields were written: count, id, title, type, order, status. Any
         * mismatch swaps values, and a null id or title throws.
         */
        override fun createFromParcel(parcel: Parcel) =
            GroupDto(
                count = parcel.readInt(),
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                type = parcel.readInt(),
                order = parcel.readInt(),
                status = parcel.readInt()
            )

        override fun newArray(size: Int) = arrayOfNulls<GroupDto>(size)
    }
}
