/*
 * One title and value row of the skill log, made Parcelable so that expandable groups can hold it.
 * The two strings are written and read back in the same order, title first and then value.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.adapter

import android.os.Parcel
import android.os.Parcelable

class SkillLogItem(val title: String, val value: String): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
    }

    class Creator: Parcelable.Creator<SkillLogItem>{
        override fun createFromParcel(source: Parcel): SkillLogItem {
            return SkillLogItem(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<out SkillLogItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkillLogItem> = Creator()
    }
}
