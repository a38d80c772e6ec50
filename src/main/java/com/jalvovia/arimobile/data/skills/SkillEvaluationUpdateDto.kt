/*
 * Carries the editable fields of an existing skill evaluation, without a recruit id.
 */
package com.jalvovia.arimobile.data.skills

class SkillEvaluationUpdateDto(
    val title: String,
    val skillValues: List<SkillValue>,
    val comment: String?,
    val footage: FootageDto?
)
