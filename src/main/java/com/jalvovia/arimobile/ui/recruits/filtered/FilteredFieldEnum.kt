/*
 * Builds the fixed list of fifteen recruit filters, one for each FieldType in declaration order,
 * with labels read from string resources through the given context. Each entry's ValueType picks
 * its kind of input, and the range sliders carry their bounds and step. A new array is built on
 * every call, so callers can change an entry's chosen value without affecting later calls.
 */
package com.jalvovia.arimobile.ui.recruits.filtered

import android.content.Context
import com.jalvovia.arimobile.R

class FilteredFieldEnum {
    companion object {
        fun getFields(context: Context): Array<FilterValue> {
            // The size equals the number of FieldType entries. Indices 0 to 14 are all filled
            // below, so requireNoNulls never throws.
            val fieldsArray = arrayOfNulls<FilterValue>(15)
            fieldsArray[0] = FilterValue(ValueType.text,
                    context.getString(R.string.Recruits_Filter_Name),
                    FieldType.filter_name)

            // The trailing false selects the Boolean constructor, so sort by last name starts
            // unchecked.
            fieldsArray[1] = FilterValue(ValueType.switcher,
                    context.getString(R.string.Recruits_Filter_SortByLastName),
                    FieldType.filter_last_name,
                    false)

            fieldsArray[2] = FilterValue(ValueType.multistring,
                    context.getString(R.string.Recruits_Filter_Position),
                    FieldType.position)

            fieldsArray[3] = FilterValue(ValueType.text,
                    context.getString(R.string.Recruits_Filter_Location),
                    FieldType.location)

            fieldsArray[4] = FilterValue(ValueType.multistring,
                    context.getString(R.string.Recruits_Filter_Tags),
                    FieldType.tags)

            // Two numbers select the range constructor with its default step of 1; height spans 36
            // to 96 and weight 1 to 400.
            fieldsArray[5] = FilterValue(ValueType.rangeslider,
                    context.getString(R.string.Recruits_Filter_Height),
                    FieldType.height,
                    36,
                    96)

            fieldsArray[6] = FilterValue(ValueType.rangeslider,
                    context.getString(R.string.Recruits_Filter_Weight),
                    FieldType.weight,
                    1,
                    400)

            // Interest and ability scores both span 0 to 99.
            fieldsArray[7] = FilterValue(ValueType.rangeslider,
                    context.getString(R.string.Recruits_Filter_InterestScore),
                    FieldType.interestScore,
                    0,
                    99)

            fieldsArray[8] = FilterValue(ValueType.rangeslider,
                    context.getString(R.string.Recruits_Filter_AbilityScore),
                    FieldType.abilityScore,
                    0,
                    99)

            // Last contact and graduation year get no bounds, so their min and max stay null.
            fieldsArray[9] = FilterValue(ValueType.twodate,
                    context.getString(R.string.Recruits_Filter_LastContact),
                    FieldType.lastContact)

            fieldsArray[10] = FilterValue(ValueType.integer,
                    context.getString(R.string.Recruits_Filter_GraduationYear),
                    FieldType.graduationYear)

            // SAT is the only range with its own step: 0 to 2400 in steps of 50, which gives 49
            // positions.
            fieldsArray[11] = FilterValue(ValueType.rangeslider,
                    context.getString(R.string.Recruits_Filter_SATScore),
                    FieldType.satScore,
                    0,
                    2400,
                    50)

            fieldsArray[12] = FilterValue(ValueType.rangeslider,
                    context.getString(R.string.Recruits_Filter_ACTScore),
                    FieldType.actScore,
                    0,
                    36)

            // Both GPA fields reuse the 0 to 99 bounds of the score sliders.
            fieldsArray[13] = FilterValue(ValueType.rangeslider,
                    context.getString(R.string.Recruits_Filter_GPAWeighted),
                    FieldType.gpaWeighted,
                    0,
                    99)

            fieldsArray[14] = FilterValue(ValueType.rangeslider,
                    context.getString(R.string.Recruits_Filter_GPAUnweighted),
                    FieldType.gpaUnweighted,
                    0,
                    99)

            // Returns the array with a non-null element type, so callers need no null checks.
            return fieldsArray.requireNoNulls()
        }
    }

}
