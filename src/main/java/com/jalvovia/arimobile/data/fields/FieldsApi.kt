/*
 * Retrofit endpoints that fetch two fixed kinds of field group definitions, plus one recruit's
 * stored field values, each delivered as an RxJava Observable of a list.
 */
package com.jalvovia.arimobile.data.fields

import com.jalvovia.arimobile.data.fields.dto.FieldValue
import com.jalvovia.arimobile.data.fields.dto.GroupFields
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface FieldsApi {

    @GET("fields/1")
    fun getGroupFields(): Observable<List<GroupFields>>

    @GET("fields/2")
    fun getSportStatsFields(): Observable<List<GroupFields>>

    /**
     * The recruit id is placed into the URL path, so the request lands on the values route for
     * that single recruit.
     */
    @GET("fields/{recruitId}/values")
    fun getFieldsValues(@Path("recruitId") recruitId: String): Observable<List<FieldValue>>
}
