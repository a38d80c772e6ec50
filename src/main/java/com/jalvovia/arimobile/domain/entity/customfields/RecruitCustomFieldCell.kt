/*
 * Pairs a custom field value with a nullable integer subtype.
 */
package com.jalvovia.arimobile.domain.entity.customfields

class RecruitCustomFieldCell(
        val subType: Int?,
        val value: CustomFieldValue
)
