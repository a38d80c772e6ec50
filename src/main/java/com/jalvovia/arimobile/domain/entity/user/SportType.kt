/*
 * Ties each sport to a fixed string id and marks a subset as sports without a year. Membership can
 * be tested on an enum value or on a raw id string. Both tests rebuild the subset list on every
 * call, so list order has no effect on the result.
 */
package com.jalvovia.arimobile.domain.entity.user

/**
 * The id is private, so outside code cannot read it; only the companion's string lookup compares
 * against it.
 */
enum class SportType (private val id : String) {
    Baseball("4d4f5682-9ac0-e811-a2d6-00155db24300"),
    Basketball("4e4f5682-9ac0-e811-a2d6-00155db24300"),
    Bowling("4f4f5682-9ac0-e811-a2d6-00155db24300"),
    CrossCountry("504f5682-9ac0-e811-a2d6-00155db24300"),
    Diving("514f5682-9ac0-e811-a2d6-00155db24300"),
    Fencing("524f5682-9ac0-e811-a2d6-00155db24300"),
    FieldHockey("534f5682-9ac0-e811-a2d6-00155db24300"),
    Football("09a83e27-5c49-e811-a2b5-00155d00ce02"),
    Golf("544f5682-9ac0-e811-a2d6-00155db24300"),
    Gymnastics("554f5682-9ac0-e811-a2d6-00155db24300"),
    IceHockey("564f5682-9ac0-e811-a2d6-00155db24300"),
    IndoorTrackAndField("574f5682-9ac0-e811-a2d6-00155db24300"),
    OutdoorTrackAndField("634f5682-9ac0-e811-a2d6-00155db24300"),
    Rifle("594f5682-9ac0-e811-a2d6-00155db24300"),
    Rowing("5a4f5682-9ac0-e811-a2d6-00155db24300"),
    Skiing("5b4f5682-9ac0-e811-a2d6-00155db24300"),
    Soccer("5c4f5682-9ac0-e811-a2d6-00155db24300"),
    Softball("5d4f5682-9ac0-e811-a2d6-00155db24300"),
    Swimming("5e4f5682-9ac0-e811-a2d6-00155db24300"),
    Tennis("5f4f5682-9ac0-e811-a2d6-00155db24300"),
    Volleyball("604f5682-9ac0-e811-a2d6-00155db24300"),
    WaterPolo("614f5682-9ac0-e811-a2d6-00155db24300"),
    Wrestling("624f5682-9ac0-e811-a2d6-00155db24300"),
    Lacrosse("584f5682-9ac0-e811-a2d6-00155db24300");

    /**
     * Returns true only for values in the companion's list, e.g. Golf gives true and Football
     * gives false.
     */
    fun isSportWithoutYear() : Boolean {
        return withoutYearSportTypes().contains(this)
    }

    companion object {
        // Sports whose entries are not tied to a specific year
        fun withoutYearSportTypes() : ArrayList<SportType> {
            // A fresh list of 12 sports is built on each call, so a caller that mutates the result
            // does not change later checks.
            return arrayListOf(Swimming, Wrestling, OutdoorTrackAndField, IndoorTrackAndField, Rowing, Gymnastics, CrossCountry, Diving, Fencing, Golf, Tennis, Skiing)
        }

        /**
         * Matches the raw string exactly and is case-sensitive, so an unknown id or one with
         * different letter case returns false.
         */
        fun isSportWithoutYear(id: String) : Boolean {
            return withoutYearSportTypes().map {
                it.id
            }.contains(id)
        }
    }
}
