/*
 * Maps integer group codes to enum constants, and fromInt throws NoSuchElementException when no
 * constant has the given code.
 */
package com.jalvovia.arimobile.data.group

enum class GroupType(val type: Int) {
    default(0),
    alumni(1),
    contactNeeded(2);

    companion object {
        fun fromInt(number: Int): GroupType {
            return values().first { it.type == number }
        }
    }
}
