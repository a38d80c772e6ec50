/*
 * Enum of value kinds, each carrying an integer code from 1 to 12, one above its ordinal.
 */
package com.jalvovia.arimobile.data.fields.dto

@Suppress("unused")
enum class ValueType(val type: Int) {
    Number(1),
    ShortString(2),
    LongString(3),
    DateTimeOffset(4),
    Bool(5),
    Dropdown(6),
    Multiselect(7),
    Url(8),
    Events(9),
    TimeResult(10),
    TimeDate(11),
    ResultDate(12)
}
