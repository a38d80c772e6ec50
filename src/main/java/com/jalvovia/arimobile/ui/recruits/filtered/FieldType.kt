/*
 * Names every recruit filter field; FilteredFieldEnum builds one filter entry per value.
 */
package com.jalvovia.arimobile.ui.recruits.filtered

enum class FieldType {
    filter_name,
    filter_last_name,
    position,
    location,
    tags,
    height,
    weight,
    interestScore,
    abilityScore,
    lastContact,
    graduationYear,
    satScore,
    actScore,
    gpaWeighted,
    gpaUnweighted
}
