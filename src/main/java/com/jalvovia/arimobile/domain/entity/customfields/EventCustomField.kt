/*
 * Gson model for one dated event; either field stays null when the JSON lacks it.
 */
package com.jalvovia.arimobile.domain.entity.customfields

import com.google.gson.annotations.SerializedName

data class EventCustomField (
        @SerializedName("title") val title: String?,
        @SerializedName("date") val date: String?
)
