/*
 * Maps each filter value kind to a fixed number from 0 to 6 and back, so the kind can be stored or
 * passed as an Int.
 */
package com.jalvovia.arimobile.ui.recruits.filtered

enum class ValueType {
    text,
    multistring,
    rangeslider,
    date,
    integer,
    twodate,
    switcher;

    fun toInt(): Int {
        return when (this) {
            text          -> 0
            multistring   -> 1
            rangeslider   -> 2
            date          -> 3
            integer       -> 4
            twodate       -> 5
            switcher      -> 6
        }
    }

    companion object {
        /**
         * This reverses toInt for 0 to 6. Any other number, such as -1 or 7, gives text instead of
         * throwing.
         */
        fun fromInt(value: Int): ValueType {
            return when (value) {
                0   -> text
                1   -> multistring
                2   -> rangeslider
                3   -> date
                4   -> integer
                5   -> twodate
                6   -> switcher
                else -> text
            }
        }
    }
}
