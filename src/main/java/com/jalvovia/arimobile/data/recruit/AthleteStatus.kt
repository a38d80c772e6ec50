package com.jalvovia.arimobile.data.recruit

/**
 * The list a recruit belongs to. status is the number the server uses; constants are parceled by
 * name, so renaming one breaks restoring older parcels.
 */
enum class AthleteStatus(val status: Int) {
    recruits(0),
    athlete(1),
    contacts(2),
    questionnaire(3),
    archive(4);

    companion object {
        /**
         * Throws NoSuchElementException when no constant has this number, like GroupType.fromInt.
         */
        fun fromInt(number: Int): AthleteStatus {
            return values().first { it.status == number }
        }
    }
}
