/*
 * Holds a set of recruit search criteria, most of them optional min/max bounds, plus paging and
 * sort settings, and moves it through an Android Parcel. writeToParcel and the Parcel constructor
 * form a matched pair: each nullable number is written as an int presence flag followed by the
 * value only when the flag is 1, so the reader must consume fields in exactly the same order.
 * CREATOR connects the pair to the Parcelable framework, and duplicate copies every criterion into
 * a new filter under a different status.
 */
package com.jalvovia.arimobile.ui.recruits.filtered

import android.os.Parcel
import android.os.Parcelable
import com.jalvovia.arimobile.data.recruit.AthleteStatus

/**
 * Only status is required; every other field defaults to null, and the parcel code keeps null
 * distinct from zero through its presence flags rather than writing a placeholder value.
 */
data class RecruitsFilter(
    var status: AthleteStatus,
    var name: String? = null,
    var heightMin: Double? = null,
    var heightMax: Double? = null,
    var weightMin: Double? = null,
    var weightMax: Double? = null,
    var interestScoreMin: Int? = null,
    var interestScoreMax: Int? = null,
    var abilityScoreMin: Double? = null,
    var abilityScoreMax: Double? = null,
    var location: String? = null,
    var groupId: String? = null,
    var positions: List<String>? = null,
    var tags: List<String>? = null,
    var lastContactMin: String? = null,
    var lastContactMax: String? = null,
    var graduationYear: Int? = null,
    var satScoreMin: Double? = null,
    var satScoreMax: Double? = null,
    var actScoreMin: Double? = null,
    var actScoreMax: Double? = null,
    var gpaWeightedMin: Double? = null,
    var gpaWeightedMax: Double? = null,
    var gpaUnweightedMin: Double? = null,
    var gpaUnweightedMax: Double? = null,
    var isSortByLastnameEnabled: Boolean? = null,
    var page: Int? = null,
    var pageSize: Int? = null
): Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; a single added, removed or
     * reordered read shifts every later value. For example, heightMin = 70.5 and heightMax = null
     * are written as 1, 70.5, 0, so this reads flag 1 then the double 70.5, then flag 0 gives
     * null, and the next int read is weightMin's flag. Status needs a non-null string holding an
     * existing AthleteStatus constant name, or valueOf throws.
     */
    constructor(parcel: Parcel) : this(
        AthleteStatus.valueOf(parcel.readString()!!),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
    ) {
    }

    /**
     * Writes the fields in declaration order so that the Parcel constructor can read them back one
     * by one; any change here must be matched there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.name)
        parcel.writeString(name)
        // Presence-flag pattern used for every nullable number below: 1 then the value when set, a
        // lone 0 when null, so a null field takes one int slot and a set field takes two.
        if (heightMin != null) {
            parcel.writeInt(1)
            parcel.writeDouble(heightMin!!)
        }
        else {
            parcel.writeInt(0)
        }
        if (heightMax != null) {
            parcel.writeInt(1)
            parcel.writeDouble(heightMax!!)
        }
        else {
            parcel.writeInt(0)
        }
        if (weightMin != null) {
            parcel.writeInt(1)
            parcel.writeDouble(weightMin!!)
        }
        else {
            parcel.writeInt(0)
        }
        if (weightMax != null) {
            parcel.writeInt(1)
            parcel.writeDouble(weightMax!!)
        }
        else {
            parcel.writeInt(0)
        }
        if (interestScoreMin != null) {
            parcel.writeInt(1)
            parcel.writeInt(interestScoreMin!!)
        }
        else {
            parcel.writeInt(0)
        }
        if (interestScoreMax != null) {
            parcel.writeInt(1)
            parcel.writeInt(interestScoreMax!!)
        }
        else {
            parcel.writeInt(0)
        }
        if (abilityScoreMin != null) {
            parcel.writeInt(1)
            parcel.writeDouble(abilityScoreMin!!)
        }
        else {
            parcel.writeInt(0)
        }
        if (abilityScoreMax != null) {
            parcel.writeInt(1)
            parcel.writeDouble(abilityScoreMax!!)
        }
        else {
            parcel.writeInt(0)
        }
        parcel.writeString(location)
        parcel.writeString(groupId)
        // Lists have no flag of their own; Parcel records a null list as a length of -1, and
        // createStringArrayList turns that back into null.
        parcel.writeStringList(positions)
        parcel.writeStringList(tags)
        // The last-contact bounds are plain strings, so no format or range is checked on either
        // side of the parcel.
        parcel.writeString(lastContactMin)
        parcel.writeString(lastContactMax)

        if (graduationYear != null) {
            parcel.writeInt(1)
            parcel.writeInt(graduationYear!!)
        }
        else {
            parcel.writeInt(0)
        }

        if (satScoreMin != null) {
            parcel.writeInt(1)
            parcel.writeDouble(satScoreMin!!)
        }
        else {
            parcel.writeInt(0)
        }

        if (satScoreMax != null) {
            parcel.writeInt(1)
            parcel.writeDouble(satScoreMax!!)
        }
        else {
            parcel.writeInt(0)
        }

        if (actScoreMin != null) {
            parcel.writeInt(1)
            parcel.writeDouble(actScoreMin!!)
        }
        else {
            parcel.writeInt(0)
        }

        if (actScoreMax != null) {
            parcel.writeInt(1)
            parcel.writeDouble(actScoreMax!!)
        }
        else {
            parcel.writeInt(0)
        }

        if (gpaWeightedMin != null) {
            parcel.writeInt(1)
            parcel.writeDouble(gpaWeightedMin!!)
        }
        else {
            parcel.writeInt(0)
        }

        if (gpaWeightedMax != null) {
            parcel.writeInt(1)
            parcel.writeDouble(gpaWeightedMax!!)
        }
        else {
            parcel.writeInt(0)
        }

        if (gpaUnweightedMin != null) {
            parcel.writeInt(1)
            parcel.writeDouble(gpaUnweightedMin!!)
        }
        else {
            parcel.writeInt(0)
        }

        if (gpaUnweightedMax != null) {
            parcel.writeInt(1)
            parcel.writeDouble(gpaUnweightedMax!!)
        }
        else {
            parcel.writeInt(0)
        }

        // The nullable Boolean uses two ints: null becomes 0; true becomes 1, 1; false becomes 1,
        // 0. The reader turns the second int back into a Boolean by comparing it with 0.
        if (isSortByLastnameEnabled != null) {
            parcel.writeInt(1)
            if (isSortByLastnameEnabled!!) {
                parcel.writeInt(1)
            }
            else {
                parcel.writeInt(0)
            }
        }
        else {
            parcel.writeInt(0)
        }

        if (page != null) {
            parcel.writeInt(1)
            parcel.writeInt(page!!)
        }
        else {
            parcel.writeInt(0)
        }

        if (pageSize != null) {
            parcel.writeInt(1)
            parcel.writeInt(pageSize!!)
        }
        else {
            parcel.writeInt(0)
        }
    }

    /**
     * Zero reports that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Framework entry point that rebuilds a filter by handing the parcel to the secondary
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<RecruitsFilter> {
        override fun createFromParcel(parcel: Parcel): RecruitsFilter {
            return RecruitsFilter(parcel)
        }

        /**
         * Gives the framework an empty array of the requested size for bulk unparcelling; the
         * entries start as null.
         */
        override fun newArray(size: Int): Array<RecruitsFilter?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Duplicates an instance of [RecruitsFilter] and changes the
     * status filter of the duplicated filter to the provided value.
     */
    fun duplicate(status: AthleteStatus) : RecruitsFilter {
        // Starts from a filter that has only the new status, then copies each of the other fields
        // across, so the result matches this filter in everything but status.
        val duplicateFilter = RecruitsFilter(status = status)
        duplicateFilter.name = this.name
        duplicateFilter.heightMin = this.heightMin
        duplicateFilter.heightMax = this.heightMax
        duplicateFilter.weightMin = this.weightMin
        duplicateFilter.weightMax = this.weightMax
        duplicateFilter.interestScoreMin = this.interestScoreMin
        duplicateFilter.interestScoreMax = this.interestScoreMax
        duplicateFilter.abilityScoreMin = this.abilityScoreMin
        duplicateFilter.abilityScoreMax = this.abilityScoreMax
        duplicateFilter.location = this.location
        duplicateFilter.groupId = this.groupId
        // Assigns the same list references rather than copies, so both filters point at one
        // positions list and one tags list.
        duplicateFilter.positions = this.positions
        duplicateFilter.tags = this.tags
        duplicateFilter.lastContactMin = this.lastContactMin
        duplicateFilter.lastContactMax = this.lastContactMax
        duplicateFilter.graduationYear = this.graduationYear
        duplicateFilter.satScoreMin = this.satScoreMin
        duplicateFilter.satScoreMax = this.satScoreMax
        duplicateFilter.actScoreMin = this.actScoreMin
        duplicateFilter.actScoreMax = this.actScoreMax
        duplicateFilter.gpaWeightedMin = this.gpaWeightedMin
        duplicateFilter.gpaWeightedMax = this.gpaWeightedMax
        duplicateFilter.gpaUnweightedMin = this.gpaUnweightedMin
        duplicateFilter.gpaUnweightedMax = this.gpaUnweightedMax
        duplicateFilter.isSortByLastnameEnabled = this.isSortByLastnameEnabled
        // Page and page size are copied unchanged, so the new filter asks for the same page even
        // though its status is different.
        duplicateFilter.page = this.page
        duplicateFilter.pageSize = this.pageSize
        return duplicateFilter
    }
}
