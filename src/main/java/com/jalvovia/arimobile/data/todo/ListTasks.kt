package com.jalvovia.arimobile.data.todo

import com.google.gson.annotations.SerializedName

/**
 * One page of tasks: total counts all tasks, data holds the ones sent.
 */
data class ListTasks(

	@SerializedName("total")
	val total: Int = 0,

	@SerializedName("data")
	val data: List<Task>

)
