/*
 * Describes one configurable recruit field that Gson fills from JSON, and turns it into a
 * display-ready CustomFieldValue. getValue picks one of two paths. If nameId names a built-in
 * FieldName and a recruit is given, getRecruitField reads the matching recruit property; otherwise
 * getViewModelValue converts the stored FieldValue according to valueType. Both paths format
 * timestamps through formatDate and return null when there is nothing to show. The class is also
 * Parcelable, and writeToParcel must write values in exactly the order the Parcel constructor
 * reads them.
 */
package com.jalvovia.arimobile.data.fields.dto

import android.os.Parcel
import android.os.Parcelable
import android.webkit.URLUtil
import com.jalvovia.arimobile.AriApplication
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.outer_status.OuterStatus
import com.jalvovia.arimobile.data.recruit.AvailableState
import com.jalvovia.arimobile.data.recruit.RecruitDetails
import com.jalvovia.arimobile.data.recruit.RecruitDto
import com.jalvovia.arimobile.data.recruit_list_item.RecruitListItem
import com.jalvovia.arimobile.domain.entity.customfields.CustomFieldValue
import com.jalvovia.arimobile.utils.CustomFieldUtil
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * name is nullable, but every branch that builds a value dereferences it with name!!, so it must
 * be set before a value is requested.
 */
data class Field(
    @SerializedName("id") val id: String?,
    @SerializedName("groupId") val groupId: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("nameId") val nameId: String?,
    @SerializedName("order") val order: Int?,
    @SerializedName("valueType") val valueType: Int?,
    @SerializedName("options") val options: String?,
    @SerializedName("isMandatory") val isMandatory: Boolean?,
    @SerializedName("isDefault") val isDefault: Boolean?,
    @SerializedName("show") val show: Boolean?
): Parcelable {

    // Built-in recruit fields are read from the recruit; everything else from the stored custom value.
    fun getValue(recruit: RecruitDetails?, value: FieldValue?, outerStatus: OuterStatus?): CustomFieldValue?
    {
        // A nameId that matches no FieldName.naming gives null, so the stored custom value is used
        // instead.
        val fieldName: FieldName? = FieldName.values().find { it.naming == nameId }
        // A built-in field asked for without a recruit also falls back to the stored value.
        if (fieldName != null && recruit != null) {
            return getRecruitField(fieldName, recruit.recruitDto, recruit.recruitListItem, outerStatus)
        }
        return getViewModelValue(value)
    }


    /**
     * Gives display text only, using the same per-type rules as getViewModelValue. An invalid URL
     * becomes "" and other known types pass the raw value through.
     */
    private fun getRawValue(rawValue: FieldValue?) : String? {
        return when (valueType) {
            ValueType.DateTimeOffset.type -> formatDate(rawValue?.value)
            ValueType.Url.type ->
                try {
                    if (URLUtil.isValidUrl(rawValue?.value)) rawValue?.value else ""
                } catch (e: Exception) {
                    ""
                }
            // Unpacks the bracketed string array. For ["a","b"], removeSurrounding leaves a","b,
            // replace gives a,b and the join gives "a, b". removeSurrounding strips nothing unless
            // both the prefix and the suffix are present, and an item that contains a comma is
            // split in two.
            ValueType.Multiselect.type -> rawValue?.value?.removeSurrounding("[\"","\"]")
                ?.replace("\",\"", ",")?.split(",")
                ?.joinToString(", ")
            else -> {
                // Types not handled above return the raw text only when a type is set at all.
                if (valueType != null && rawValue != null)
                    rawValue.value
                else null
            }
        }
    }


    /**
     * Maps valueType to a CustomFieldValue subtype. Null means the field has nothing to display
     * and should be left out.
     */
    fun getViewModelValue(rawValue: FieldValue?) : CustomFieldValue? {
        return when (valueType) {
            ValueType.DateTimeOffset.type -> {
                // The emptiness check runs before formatDate, which would otherwise return "" for
                // empty input and throw for malformed input.
                if (rawValue?.value.isNullOrEmpty()) {
                    null
                } else {
                    CustomFieldValue.StringCustomFieldValue(name!!, formatDate(rawValue?.value))
                }
            }
            ValueType.Bool.type -> {
                if (rawValue?.boolValue != null) {
                    CustomFieldValue.BoolCustomFieldValue(name!!, rawValue.boolValue!!)
                } else {
                    null
                }
            }
            ValueType.Url.type -> {
                var url: String? = null
                try {
                    // A value that fails URLUtil.isValidUrl leaves url null, so the field is
                    // dropped rather than shown as a broken link.
                    if (URLUtil.isValidUrl(rawValue?.value))
                        url = rawValue?.value
                } catch (e: Exception) {
                    // an unusable URL leaves the field without a value
                }
                if (url.isNullOrEmpty()) {
                    null
                } else {
                    CustomFieldValue.StringCustomFieldValue(name!!, url)
                }
            }

            // Multiselect values are stored as a JSON-like string array, e.g. ["a","b"]
            ValueType.Multiselect.type -> {
                // Unlike the other branches, a missing value yields an empty string instead of
                // null, so a multiselect field is always listed.
                val value = rawValue?.value?.removeSurrounding("[\"", "\"]")
                    ?.replace("\",\"", ",")?.split(",")
                    ?.joinToString(", ") ?: ""
                CustomFieldValue.StringCustomFieldValue(name!!, value)
            }
            ValueType.TimeDate.type -> {
                // One part is enough: a missing time goes to convertTimeToString as null, and a
                // missing date comes back from formatDate as "".
                if (rawValue?.decimalValue == null && rawValue?.dateTimeOffsetValue.isNullOrEmpty()) {
                    null
                } else {
                    CustomFieldValue.TextDateFieldValue(name!!,
                        AriApplication.context.getString(R.string.CustomFields_Time),
                        CustomFieldUtil.convertTimeToString(rawValue?.decimalValue),
                        formatDate(rawValue?.dateTimeOffsetValue)
                    )
                }

            }
            ValueType.ResultDate.type -> {
                // Either the result text or the date is enough, and a missing result is shown as
                // "".
                if (rawValue?.shortValue.isNullOrEmpty() && rawValue?.dateTimeOffsetValue.isNullOrEmpty()) {
                    null
                } else {
                    CustomFieldValue.TextDateFieldValue(name!!,
                        AriApplication.context.getString(R.string.CustomFields_Result),
                        rawValue?.shortValue ?: "",
                        formatDate(rawValue?.dateTimeOffsetValue)
                    )
                }

            }
            ValueType.TimeResult.type -> {
                // Only the decimal time is used here, converted by CustomFieldUtil.
                if (rawValue?.decimalValue != null) {
                    CustomFieldValue.StringCustomFieldValue(name!!,
                        CustomFieldUtil.convertTimeToString(rawValue.decimalValue!!)
                    )
                } else {
                    null
                }
            }
            ValueType.Events.type -> {
                // Entries whose date and title are both empty are discarded, and if none remain
                // the field is omitted.
                val events = CustomFieldUtil.getEventCustomFieldListFrom(rawValue?.stringValue)
                    .filter { !(it.date.isNullOrEmpty() && it.title.isNullOrEmpty()) }
                if (events.isEmpty()) {
                    null
                } else {
                    CustomFieldValue.EventFieldValue(name!!, events)
                }
            }
            else -> if (valueType == null || rawValue?.value.isNullOrEmpty()) {
                // Unrecognised value types also land in this branch and are shown as plain text,
                // while a null valueType or an empty value gives no field.
                null
            } else {
                CustomFieldValue.StringCustomFieldValue(name!!, rawValue?.value ?: "")
            }
        }
    }

    /**
     * Reads the built-in property that matches fieldName from the recruit and returns it as a
     * string value under the field's name. An empty result gives null.
     */
    private fun getRecruitField(
        fieldName: FieldName?,
        recruit: RecruitDto,
        recruitListItem: RecruitListItem,
        outerStatus: OuterStatus?
    ): CustomFieldValue? {
        val value = when (fieldName) {
            FieldName.City -> recruit.city
            FieldName.Email -> recruit.contacts?.firstOrNull()?.email
            FieldName.State -> AvailableState.getStateForId(recruit.state)
            // Codes 0, 1 and 2 map to labels, and any other code yields "", which the final check
            // turns into null.
            FieldName.Gender -> when(recruit.gender){
                0 -> "Other"
                1 -> "Male"
                2 -> "Female"
                else -> ""
            }
            // height is stored in feet; the fractional part is shown as inches
            FieldName.Height -> recruit.height?.let {
                "${it.toInt()}' ${((it.rem(1) * 12.0).roundToInt())}\""
            }
            FieldName.Injury -> recruit.injury
            FieldName.Source -> recruit.source
            // Status comes from the separately passed outerStatus rather than from the recruit, so
            // a missing status drops the field.
            FieldName.Status -> outerStatus?.title ?: ""
            // toInt truncates, so 180.9 is shown as "180 lbs".
            FieldName.Weight -> recruit.weight?.let { "${it.toInt()} lbs" }
            FieldName.Address -> recruit.address
            FieldName.Country -> recruit.country
            // Scores are truncated toward zero rather than rounded, so 650.7 gives "650".
            FieldName.SatMath -> recruit.satMath?.toInt()?.toString()
            FieldName.ZipCode -> recruit.zipCode
            FieldName.ActScore -> recruit.actScore?.toInt()?.toString()
            FieldName.Comments -> recruit.comment
            FieldName.Hometown -> recruit.hometown
            FieldName.LastName -> recruit.lastName
            FieldName.SatScore -> recruit.satScore?.toInt()?.toString()
            // Cell phone and email both come from the first contact only, and an empty contact
            // list gives null.
            FieldName.CellPhone -> recruit.contacts?.firstOrNull()?.phone
            FieldName.ClassRank -> recruit.classRank?.toInt()?.toString()
            FieldName.FirstName -> recruit.firstName
            // Titles are joined with the default ", " separator, and a null title appears as the
            // text "null". No positions give "", which drops the field.
            FieldName.Positions -> {
                val pos = mutableListOf<String?>()
                recruit.positions?.forEach{
                    pos.add(it.title)
                }
                pos.joinToString()
            }
            FieldName.Preferred -> recruit.preferred
            FieldName.SatVerbal -> recruit.satVerbal?.toInt()?.toString()
            FieldName.HighSchool -> recruit.school
            FieldName.SatWriting -> recruit.satWriting?.toInt()?.toString()
            FieldName.AppliedDate -> formatDate(recruit.appliedDate)
            FieldName.DateOfBirth -> formatDate(recruit.dateOfBirth)

            // Both GPA values are truncated the same way, so 3.8 is shown as "3".
            FieldName.GpaWeighted -> recruit.gpaWeighted?.toInt()?.toString()
            FieldName.SchoolEmail -> recruit.email
            FieldName.SchoolPhone -> recruit.phone
            FieldName.ContactPhone -> recruit.contactPhone
            FieldName.DesiredMajor -> recruit.desiredMajor
            FieldName.JerseyNumber -> recruit.jerseyNumber
            FieldName.LocationSeen -> recruit.locationSeen
            FieldName.GpaUnweighted -> recruit.gpaUnweighted?.toInt()?.toString()
            // The graduation year is read from the list item, not from the recruit DTO.
            FieldName.GraduationYear -> recruitListItem.graduationYear?.toString()
            FieldName.InitialContact -> recruit.initialContact
            FieldName.HighSchoolJersey -> recruit.highSchoolJersey
            FieldName.AdmissionDecision -> recruit.admissionsDecision
            // Uses the same bracketed-array unpacking as multiselect values.
            FieldName.OtherCollegeChoices -> recruit.otherCollegeChoices?.removeSurrounding("[\"","\"]")
                ?.replace("\",\"", ",")?.split(",")
                ?.joinToString(", ")
            FieldName.Rating -> recruit.teamRating?.toInt()?.toString()
            else -> null
        }
        // A field named exactly "Preferred" is relabelled for display, and every other name is
        // used unchanged.
        val displayName = if (name!! == "Preferred") "Preferred Name" else name!!
        // Null and empty strings are treated alike, so fields without data never reach the UI.
        return if (value.isNullOrEmpty()) {
            null
        } else {
            CustomFieldValue.StringCustomFieldValue(displayName, value)
        }
    }

    /**
     * Only the leading "yyyy-MM-dd'T'HH:mm:ss" part is parsed, as UTC. Trailing text such as
     * fractional seconds or an offset is ignored, and input that does not start in this shape
     * makes parse throw. The output is in UTC too, so the printed day is the stored day in any
     * device time zone. Null or empty input gives "".
     */
    private fun formatDate(dateStr: String?): String {
        return if (!dateStr.isNullOrEmpty()){
            val dfInput =
                SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    Locale.ENGLISH
                )
            dfInput.timeZone = TimeZone.getTimeZone("UTC")
            // parse reads from the start of the string and stops after the seconds, which is why
            // trailing fractions or offsets do no harm.
            val date = dfInput.parse(dateStr)
            val dfOutput = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
            dfOutput.timeZone = dfInput.timeZone
            dfOutput.format(date)

        }else{
            ""
        }
    }

    // nullable values are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    /**
     * Writes the four strings, order, valueType, options and the three booleans in the same order
     * the Parcel constructor reads them. Each nullable value is written as a presence flag,
     * followed by its value when present; show = false writes 1 then 0, and null writes a single
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(groupId)
        parcel.writeString(name)
        parcel.writeString(nameId)
        if (order != null) {
            parcel.writeInt(1)
            parcel.writeInt(order)
        } else {
            parcel.writeInt(0)
        }
        if (valueType != null) {
            parcel.writeInt(1)
            parcel.writeInt(valueType)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(options)
        if (isMandatory != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isMandatory) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isDefault != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isDefault) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (show != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (show) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances through the Parcel constructor, and
     * newArray supplies typed arrays for parcelled lists.
     */
    companion object CREATOR : Parcelable.Creator<Field> {
        override fun createFromParcel(parcel: Parcel): com.jalvovia.arimobile.data.fields.dto.Field {
            return com.jalvovia.arimobile.data.fields.dto.Field(parcel)
        }

        override fun newArray(size: Int): Array<com.jalvovia.arimobile.data.fields.dto.Field?> {
            return arrayOfNulls(size)
        }
    }
}
