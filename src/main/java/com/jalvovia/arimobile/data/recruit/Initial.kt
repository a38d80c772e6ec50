package com.jalvovia.arimobile.data.recruit

import java.util.Locale

class Initial(name: String) {

    var value: String? = null
    val description: String

    init {
        // A leading space yields an empty first piece, so " ann" gives no initial.
        val words = name.split("\\s".toRegex())
            .map { it -> it.replace(" ", "") }

        // split always yields at least one element, which may be empty
        if (words.indices.contains(0) && words[0].isNotEmpty()) {
            // Only the first letter of the first word is kept, upper-cased with a fixed locale,
            // e.g. "john smith" becomes "J".
            value = words[0].first().toString().toUpperCase(Locale.ENGLISH)
        } else {
            value = null
        }
        this.description = value ?: ""
    }
}
