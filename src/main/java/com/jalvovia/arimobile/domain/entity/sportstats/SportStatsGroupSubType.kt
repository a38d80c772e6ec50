/*
 * Lists the year groups that sport statistics are split by, each with an integer code. It maps
 * each group to display text from app string resources.
 */
package com.jalvovia.arimobile.domain.entity.sportstats

import android.content.Context

import com.jalvovia.arimobile.R

enum class SportStatsGroupSubType(val value: Int) {

    Other(0),
    EighthGrade(8),
    Freshman(9),
    Sophomore(10),
    Junior(11),
    Senior(12),
    General(13);

    /**
     * General reuses the communications-type string resource. Other falls to the else branch and
     * returns fixed English text, so it is not localized.
     */
    fun toLocalizedString(context: Context): String {
        return when(this) {
            EighthGrade -> context.getString(R.string.Recruits_Details_Stats_Year_eightGrade)
            Freshman -> context.getString(R.string.Recruits_Details_Stats_Year_freshman)
            Sophomore -> context.getString(R.string.Recruits_Details_Stats_Year_sophomore)
            Junior -> context.getString(R.string.Recruits_Details_Stats_Year_junior)
            Senior -> context.getString(R.string.Recruits_Details_Stats_Year_senior)
            General -> context.getString(R.string.Recruits_Details_Communications_Types_General)
            else -> "Other"
        }
    }
}
