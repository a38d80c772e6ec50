/*
 * Hands the team held by UserInfoService to a callback through the same subscribeOnIO,
 * observeOnMain, subscribeOnApp chain the other use cases use.
 */
package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.data.teams.Team
import com.jalvovia.arimobile.di.services.UserInfoService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class GetCachedTeamUseCase(private val userInfoService: UserInfoService) {

    /**
     * Observable.just reads userInfoService.team right away on the caller's thread, not at
     * subscription, and onNext then gets that single value.
     */
    fun getTeam(onNext: Consumer<Team>, onError: Consumer<Throwable>): Disposable =
        Observable.just(userInfoService.team)
            .subscribeOnIO()
            .observeOnMain()
            .subscribeOnApp(onNext, onError)
}
