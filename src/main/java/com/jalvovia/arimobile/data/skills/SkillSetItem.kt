/*
 * Holds one rated skill in a set, and the JSON key skillTitle is read into title.
 */
package com.jalvovia.arimobile.data.skills

import com.google.gson.annotations.SerializedName

data class SkillSetItem(
    @SerializedName("id") val id: String,
    @SerializedName("skillTitle") val title: String,
    @SerializedName("rate") val rate: Int,
    @SerializedName("order") val order: Int
)
