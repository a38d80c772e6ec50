/*
 * Describes one communication entry with a score, id, time and type, filled by Gson from the
 * matching JSON keys and made Parcelable. In the parcel layout an int is followed by three
 * strings, and createFromParcel must read them in that exact order.
 */
package com.jalvovia.arimobile.data.recruit_list_item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CommunicationsItem(

    @SerializedName("score")
    val score: Int = 0,

    @SerializedName("id")
    val id: String = "",

    @SerializedName("time")
    val time: String = "",

    @SerializedName("type")
    val type: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Score goes first as an int, and the reader calls readInt before any readString, so
        // moving this line would shift every field.
        parcel.writeInt(score)
        parcel.writeString(id)
        parcel.writeString(time)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommunicationsItem> {
        override fun createFromParcel(parcel: Parcel): CommunicationsItem {
            return with(parcel){
                CommunicationsItem(
                    score = readInt(),
                    id = readString(),
                    time = readString(),
                    type = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<CommunicationsItem?> {
            return arrayOfNulls(size)
        }
    }
}
