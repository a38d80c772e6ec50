/*
 * Groups the rated items of one skill set under its id, as Gson parses them.
 */
package com.jalvovia.arimobile.data.skills

import com.google.gson.annotations.SerializedName

data class SkillSet(
    @SerializedName("id") val id: String,
    @SerializedName("items") val items: List<SkillSetItem>
)
