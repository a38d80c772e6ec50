/*
 * Closed set of display values for a custom field, so a when over them needs no else branch; the
 * header case has only text and no title.
 */
package com.jalvovia.arimobile.domain.entity.customfields

sealed class CustomFieldValue {
    class HeaderCustomFieldValue(val value: String) : CustomFieldValue()
    class StringCustomFieldValue(val title: String, val value: String) : CustomFieldValue()
    class BoolCustomFieldValue(val title: String, val value: Boolean) : CustomFieldValue()
    class TextDateFieldValue(val title: String, val text: String, val textValue: String, val date: String): CustomFieldValue()
    class EventFieldValue(val title: String, val events: List<EventCustomField>) : CustomFieldValue()
}
