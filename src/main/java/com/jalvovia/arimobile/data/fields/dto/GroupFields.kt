/*
 * Gson DTO for a named group of fields, made Parcelable so it can travel in Android bundles.
 * writeToParcel and CREATOR must handle the same members in the same order. Strings go straight
 * through writeString. Each nullable Int and the nullable list is preceded by a presence flag, 1
 * or 0, so null survives the round trip. Nested Field items are delegated to Field's own parcel
 * methods.
 */
package com.jalvovia.arimobile.data.fields.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GroupFields(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("nameId") val nameId: String?,
    @SerializedName("order") val order: Int?,
    @SerializedName("teamId") val teamId: String?,
    @SerializedName("groupType") val groupType: Int?,
    @SerializedName("groupSubType") val groupSubType: Int?,
    @SerializedName("fields") val fields: List<Field>?
    ) : Parcelable {

    // Falls back to the camel-case nameId split into words
    val groupName: String
        get() = name ?: nameId?.split(Regex("(?=[A-Z])"))?.joinToString(" ") ?: "Group NoName"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupFields> = object : Parcelable.Creator<GroupFields> {
            override fun createFromParcel(parcel: Parcel): GroupFields {

                val id = parcel.readString()
                val name = parcel.readString()
                val nameId = parcel.readString()

                // Flag 0 means null was written and no value int follows. So order = 3 is stored
                // as 1, 3, while null is stored as 0 alone.
                val order = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }

                val teamId = parcel.readString()

                val groupType = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }

                val groupSubType = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }

                // The list is stored as a flag, then a count, then each Field in turn.
                // Field.CREATOR must read exactly what Field.writeToParcel wrote, or every later
                // read misaligns.
                val fields = if (parcel.readInt() != 0) {
                    val arraySize = parcel.readInt()
                    val arrayList = ArrayList<Field>(arraySize)

                    for (i in 0 until arraySize) {
                        arrayList.add(Field.CREATOR.createFromParcel(parcel))
                    }

                    arrayList
                } else {
                    null
                }

                return GroupFields(id, name, nameId, order, teamId, groupType, groupSubType, fields)
            }

            override fun newArray(size: Int): Array<GroupFields?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, name, nameId, order, teamId, groupType, groupSubType and fields in that order,
     * the same order createFromParcel reads them. Changing one side without the other corrupts
     * every member read after the change.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeString(nameId)

            if (order != null) {
                writeInt(1)
                writeInt(order)
            } else {
                writeInt(0)
            }

            writeString(teamId)

            if (groupType != null) {
                writeInt(1)
                writeInt(groupType)
            } else {
                writeInt(0)
            }

            if (groupSubType != null) {
                writeInt(1)
                writeInt(groupSubType)
            } else {
                writeInt(0)
            }

            // An empty list still writes flag 1 and count 0, so it comes back as an empty list,
            // not null.
            if (fields != null){
                writeInt(1)
                writeInt(fields.size)

                for (field in fields) {
                    field.writeToParcel(dest, 0)
                }

            } else {
                writeInt(0)
            }

        }
    }
}
