package com.jalvovia.arimobile.data.todo

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface TodoApi {

    /**
     * today is an ISO 8601 UTC time, sent as a query parameter.
     */
    @GET("tasks")
    fun getTasks(@Query("today") today: String): Observable<ListTasks>
}
