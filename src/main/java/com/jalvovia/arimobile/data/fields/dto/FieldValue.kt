/*
 * Gson DTO for one stored field value. The JSON key entityId is bound to recruitId. The value
 * property turns the nullable typed slots into display text, taking the first non-null slot in a
 * fixed order.
 */
package com.jalvovia.arimobile.data.fields.dto

import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat

data class FieldValue(
    @SerializedName("fieldId") val fieldId: String?,
    @SerializedName("entityId") val recruitId: String?,
    @SerializedName("decimalValue") val decimalValue: Double?,
    @SerializedName("shortValue") val shortValue: String?,
    @SerializedName("stringValue") val stringValue: String?,
    @SerializedName("boolValue") val boolValue: Boolean?,
    @SerializedName("dateTimeOffsetValue") val dateTimeOffsetValue: String?
) {

    val value: String
        get() {
            // The order of checks decides which slot wins when several are set. A decimal beats
            // all others, and a value with every slot null becomes an empty string rather than
            // null.
            return when {
                // The "#.#" pattern keeps at most one fraction digit, drops ".0" and rounds
                // half-even, so 72.0 becomes "72" and 5.25 becomes "5.2". It uses the default
                // locale's decimal separator.
                decimalValue != null -> DecimalFormat("#.#").format(decimalValue)
                shortValue != null -> shortValue
                stringValue != null -> stringValue
                boolValue != null -> boolValue.toString()
                dateTimeOffsetValue != null -> dateTimeOffsetValue
                else -> ""
            }
        }
}
