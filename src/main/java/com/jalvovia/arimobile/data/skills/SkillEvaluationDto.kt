/*
 * Carries the fields sent when creating a skill evaluation for a recruit.
 */
package com.jalvovia.arimobile.data.skills

class SkillEvaluationDto(
    val title: String,
    val recruitId: String,
    val skillValues: List<SkillValue>,
    val comment: String?,
    val footage: FootageDto?
)
