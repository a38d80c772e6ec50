/*
 * Wraps the recruit list items of a JSON response together with a total count.
 */
package com.jalvovia.arimobile.data.recruit_list_item

import com.google.gson.annotations.SerializedName

data class RecruitList(

	@SerializedName("total")
	val total: Int = 0,

	@SerializedName("data")
	val data: List<RecruitListItem>

)
