/*
 * Bundles a recruit's DTO, its list-item summary, its group list and an optional outer status into
 * one Parcelable, so the whole set can travel through a Parcel. The parcel constructor reads
 * fields in the exact order writeToParcel writes them: DTO, list item, group count and each group,
 * then the status flag and status. Any change on one side must be matched on the other, or every
 * later field is read from the wrong position.
 */
package com.jalvovia.arimobile.data.recruit

import android.os.Parcel
import android.os.Parcelable

import com.jalvovia.arimobile.data.outer_status.OuterStatus
import com.jalvovia.arimobile.data.recruit_list_item.RecruitListItem

class RecruitDetails (
    val recruitDto: RecruitDto,
    val recruitListItem: RecruitListItem,
    val groups : ArrayList<GroupsItem>,
    val outerStatus: OuterStatus?
): Parcelable {
    constructor(parcel: Parcel) : this(
        RecruitDto.CREATOR.createFromParcel(parcel),
        RecruitListItem.CREATOR.createFromParcel(parcel),
        with(parcel){
            // This is the group count that writeToParcel writes; when it is 0 the loop is skipped
            // and an empty list results.
            val size = parcel.readInt()
            val groups = ArrayList<GroupsItem>(size)
            for(i in 0 until size)
                // The !! throws if a stored group reads back as null.
                groups.add(parcel.readParcelable(GroupsItem::class.java.classLoader)!!)
            groups
        },
        with(parcel){
            // a leading int flag marks whether the optional status follows
            if (parcel.readInt() != 0)
                OuterStatus.CREATOR.createFromParcel(parcel)
            else null
        }
    ) {

    }

    /**
     * Nested objects are written inline, without class names, so the parcel constructor must call
     * each type's CREATOR directly; groups go through writeParcelable and are read back with
     * readParcelable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        recruitDto.writeToParcel(out, 0)
        recruitListItem.writeToParcel(out, 0)
        out.writeInt(groups.size)
        for(group in groups)
            out.writeParcelable(group, 0)
        if (outerStatus != null) {
            // Writing 1 tells the constructor to read a status after the flag; writing 0 ends the
            // parcel with no status.
            out.writeInt(1)
            outerStatus!!.writeToParcel(out, 0)
        } else {
            out.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecruitDetails> {
        override fun createFromParcel(parcel: Parcel): RecruitDetails {
            return RecruitDetails(parcel)
        }

        override fun newArray(size: Int): Array<RecruitDetails?> {
            return arrayOfNulls(size)
        }
    }


}
