/*
 * Holds one skill's score, with an optional current value and average, read from JSON by Gson and
 * passed between Android components as a Parcelable. writeToParcel writes the two strings first.
 * Each nullable field then gets a presence flag, followed by its value only when present. Creator
 * reads the same sequence, so the two must change together.
 */
package com.jalvovia.arimobile.data.skills

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SkillValue(
    @SerializedName("skillId")
    val skillId: String?,
    @SerializedName("skillTitle")
    val skillTitle: String?,
    @SerializedName("hasValue")
    val hasValue: Boolean?,
    @SerializedName("value")
    var value: Int?,
    @SerializedName("average")
    val average: Int?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(skillId)
        writeString(skillTitle)
        // A null hasValue writes only flag 0, while true writes 1 then 1 and false writes 1 then
        // 0.
        if (hasValue != null) {
            writeInt(1)
            writeInt(if (hasValue) 1 else 0)
        } else {
            writeInt(0)
        }

        // Local copy because the mutable property cannot be smart-cast
        val currentValue = value
        if (currentValue != null) {
            writeInt(1)
            writeInt(currentValue)
        } else {
            writeInt(0)
        }

        if (average != null) {
            writeInt(1)
            writeInt(average)
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<SkillValue> {
        override fun createFromParcel(source: Parcel): SkillValue = with(source) {
            // Kotlin evaluates arguments left to right, so each flag is read before its value, and
            // the value is read only when the flag is nonzero, matching the write order.
            return SkillValue(
                readString(),
                readString(),
                if (readInt() != 0) readInt() != 0 else null,
                if (readInt() != 0) readInt() else null,
                if (readInt() != 0) readInt() else null,
            )
        }

        override fun newArray(size: Int): Array<SkillValue?> = arrayOfNulls(size)
    }
}
