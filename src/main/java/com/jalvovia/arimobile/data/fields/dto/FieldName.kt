/*
 * Enum pairing each field constant with a camelCase naming string. Each string is the constant
 * name with its first letter lowercased: SatMath gives "satMath" and ClubTeamName gives
 * "clubTeamName".
 */
package com.jalvovia.arimobile.data.fields.dto

@Suppress("unused")
enum class FieldName(val naming: String) {

    /**
     * New entries should keep that naming pattern. Reordering the constants changes their ordinal
     * values and the order returned by entries, so only append new entries unless nothing relies
     * on ordinals.
     */
    City("city"),
    Email("email"),
    State("state"),
    Height("height"),
    Injury("injury"),
    Gender("gender"),
    Source("source"),
    Status("status"),
    Weight("weight"),
    Address("address"),
    Country("country"),
    SatMath("satMath"),
    ZipCode("zipCode"),
    ActScore("actScore"),
    Comments("comments"),
    Hometown("hometown"),
    LastName("lastName"),
    SatScore("satScore"),
    CellPhone("cellPhone"),
    ClassRank("classRank"),
    FirstName("firstName"),
    Positions("positions"),
    Preferred("preferred"),
    SatVerbal("satVerbal"),
    HighSchool("highSchool"),
    SatWriting("satWriting"),
    AppliedDate("appliedDate"),
    DateOfBirth("dateOfBirth"),
    GpaWeighted("gpaWeighted"),
    SchoolEmail("schoolEmail"),
    SchoolPhone("schoolPhone"),
    ContactPhone("contactPhone"),
    DesiredMajor("desiredMajor"),
    JerseyNumber("jerseyNumber"),
    LocationSeen("locationSeen"),
    GpaUnweighted("gpaUnweighted"),
    GraduationYear("graduationYear"),
    InitialContact("initialContact"),
    HighSchoolJersey("highSchoolJersey"),
    AdmissionDecision("admissionDecision"),
    OtherCollegeChoices("otherCollegeChoices"),
    Rating("rating"),
    ClubJersey("clubJersey"),
    ClubTeamName("clubTeamName")

}
