package com.jalvovia.arimobile.data.todo

import com.google.gson.annotations.SerializedName

/**
 * dueDate is an ISO 8601 string and, with completed, must always be sent.
 */
data class Task(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String?,
    @SerializedName("projectName")
    val projectName: String?,
    @SerializedName("dueDate")
    val dueDate: String,
    @SerializedName("completed")
    val completed: Boolean
)
