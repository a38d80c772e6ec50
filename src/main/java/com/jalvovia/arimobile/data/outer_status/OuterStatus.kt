package com.jalvovia.arimobile.data.outer_status

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * One entry of the outer statuses list; a recruit points at it through outerStatusId.
 */
data class OuterStatus(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("title")
    val title: String? = null
) : Parcelable {
    /**
     * The reads must follow the order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString() ?: "",
        title = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OuterStatus> {
        override fun createFromParcel(parcel: Parcel): OuterStatus {
            return OuterStatus(parcel)
        }

        override fun newArray(size: Int): Array<OuterStatus?> {
            return arrayOfNulls(size)
        }
    }
}
