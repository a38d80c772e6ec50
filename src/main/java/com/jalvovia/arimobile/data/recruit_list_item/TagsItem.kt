/*
 * Describes a tag with a color, last usage, id and title, filled by Gson from the matching JSON
 * keys and passed through Parcels as four strings in declaration order.
 */
package com.jalvovia.arimobile.data.recruit_list_item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TagsItem(
    @SerializedName("color")
    val color: String = "",

    @SerializedName("lastUsage")
    val lastUsage: String = "",

    @SerializedName("id")
    val id: String = "",

    @SerializedName("title")
    val title: String = ""
) : Parcelable {
    /**
     * Any string that reads back as null becomes an empty string, matching the defaults, so no
     * field is ever null after unparceling.
     */
    constructor(parcel: Parcel) : this(
        color = parcel.readString() ?: "",
        lastUsage = parcel.readString() ?: "",
        id = parcel.readString() ?: "",
        title = parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(lastUsage)
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagsItem> {
        override fun createFromParcel(parcel: Parcel): TagsItem {
            // Delegates to the secondary constructor, so the null-to-empty handling lives in one
            // place.
            return TagsItem(parcel)
        }

        override fun newArray(size: Int): Array<TagsItem?> {
            return arrayOfNulls(size)
        }
    }
}
