/*
 * Describes one recruit filter: its input type, display string, field, and slots for the chosen
 * value. Every constructor sets type, display string and field. The second also sets a numeric
 * range and step, and the third sets a checked state. Slots that the chosen constructor leaves
 * alone stay null, except step, which keeps its default of 1.
 */
package com.jalvovia.arimobile.ui.recruits.filtered

import java.util.Date

class FilterValue {
    var type: ValueType
    var name_value: String
    var fieldType: FieldType
    var startDate: Date? = null
    var endDate: Date? = null
    var value: String? = null
    var values: Array<String>? = null
    var min_value: Number? = null
    var max_value: Number? = null
    var step: Int? = 1
    var isChecked: Boolean? = null

    constructor(type: ValueType, name_value: String, fieldType: FieldType) {
        this.type = type
        this.name_value = name_value
        this.fieldType = fieldType
    }

    constructor(type: ValueType, name_value: String, fieldType: FieldType, min_value: Number?, max_value: Number?, step: Int? = 1) {
        this.type = type
        this.name_value = name_value
        this.fieldType = fieldType
        this.min_value = min_value
        this.max_value = max_value
        this.step = step
    }

    constructor(type: ValueType, name_value: String, fieldType: FieldType, isChecked: Boolean? = false) {
        this.type = type
        this.name_value = name_value
        this.fieldType = fieldType
        this.isChecked = isChecked
    }
}
