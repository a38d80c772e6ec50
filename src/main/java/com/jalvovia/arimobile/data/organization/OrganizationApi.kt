/*
 * Retrofit endpoint that loads one team, putting teamId into the relative path and emitting the
 * parsed Team.
 */
package com.jalvovia.arimobile.data.organization

import com.jalvovia.arimobile.data.teams.Team
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Path

interface OrganizationApi {
    @GET("teams/{teamId}")
    fun getTeam(@Path("teamId") teamId: String): Observable<Team>
}
