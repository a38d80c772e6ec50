/*
 * Fetches a team by id through OrganizationApi and carries a shared team field.
 */
package com.jalvovia.arimobile.di.services

import com.jalvovia.arimobile.data.organization.OrganizationApi
import com.jalvovia.arimobile.data.teams.Team
import io.reactivex.rxjava3.core.Observable

class OrganizationService(private val organizationApi: OrganizationApi) {

    /**
     * getTeam never assigns this, and reading it before a caller does throws.
     */
    lateinit var team: Team

    fun getTeam(teamId: String): Observable<Team> {
        return organizationApi.getTeam(teamId)
    }
}
