/*
 * Helpers for event custom fields: formatting a duration given in hundredths of a second as text,
 * and parsing a JSON array into EventCustomField objects with Gson.
 */
package com.jalvovia.arimobile.utils

import com.jalvovia.arimobile.domain.entity.customfields.EventCustomField
import com.google.gson.Gson

object CustomFieldUtil {

fun convertTimeToString(time: Double?): String {
    if (time == null)
        return ""
    var minutes = ""
    var seconds = ""
    var hundredths = ""

    var result = ""
    // 12345 hundredths give 2 minutes (12345/6000), 3 seconds (123 % 60) and 45 hundredths, so
    // "2:3.45"; seconds are not zero-padded.
    if (Math.floor(time / 6000).toInt() > 0) {
        minutes = Math.floor(time / 6000).toInt().toString()
    }
    if (Math.floor(time / 100).toInt() % 60 > 0) {
        seconds = (Math.floor(time / 100).toInt() % 60).toString()
    }
    if (time % 100 > 0) {
        hundredths = String.format("%02d", (time % 100).toInt())
    }
    // With minutes, hundredths appear only if seconds are non-zero; without minutes, both seconds
    // and hundredths are needed, so 500 yields "".
    if (minutes.isNotEmpty()) {
        result += minutes
        if (seconds.isNotEmpty()) {
            result += ":$seconds"
            if (hundredths.isNotEmpty())
                result += ".$hundredths"
        }

    } else if (seconds.isNotEmpty() && hundredths.isNotEmpty()) {
        result += "$seconds.$hundredths"
    }
    return result
}


fun getEventCustomFieldListFrom(json: String?): List<EventCustomField> {
    if (json == null)
        return ArrayList()
    // A JSON array of objects becomes a list of EventCustomField.
    return Gson().fromJson(json, Array<EventCustomField>::class.java).toList()
}



}
