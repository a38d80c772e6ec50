/*
 * Describes one position with a sport id, id and title, filled by Gson from the matching JSON keys
 * and written to a Parcel as three strings.
 */
package com.jalvovia.arimobile.data.recruit_list_item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PositionsItem(

    @SerializedName("sportId")
    val sportId: String = "",

    @SerializedName("id")
    val id: String = "",

    @SerializedName("title")
    val title: String = ""
) : Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sportId)
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PositionsItem> {
        override fun createFromParcel(parcel: Parcel): PositionsItem {
            return with(parcel){
                // Named arguments do not change evaluation order: the readString calls still run
                // top to bottom, so they must stay in the sportId, id, title order.
                PositionsItem(
                    sportId = readString(),
                    id = readString(),
                    title = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<PositionsItem?> {
            return arrayOfNulls(size)
        }
    }
}
