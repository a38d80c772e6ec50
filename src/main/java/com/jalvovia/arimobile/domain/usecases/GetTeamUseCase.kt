/*
 * Fetches the team whose id is stored as currentTeamId in the cached user info. It passes the
 * result to onNext, or the failure to onError.
 */
package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.data.teams.Team
import com.jalvovia.arimobile.di.services.OrganizationService
import com.jalvovia.arimobile.di.services.UserInfoService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class GetTeamUseCase(
    private val organizationService: OrganizationService,
    private val userInfoService: UserInfoService
) {

    /**
     * The cached user info must hold a currentTeamId before this is called; the !! throws
     * immediately otherwise, before any subscription is made.
     */
    fun getTeam(
        onNext: Consumer<Team>,
        onError: Consumer<Throwable>
    ): Disposable = organizationService.getTeam(userInfoService.getCachedUserInfo().currentTeamId!!)
        .subscribeOnIO()
        .observeOnMain()
        .subscribeOnApp(onNext, onError)
}
