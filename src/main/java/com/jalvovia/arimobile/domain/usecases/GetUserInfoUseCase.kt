/*
 * Requests the user profile from UserInfoService and passes the result to onNext, or any failure
 * to onError.
 */
package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.di.services.UserInfoService
import com.jalvovia.arimobile.domain.entity.user.UserProfile
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class GetUserInfoUseCase(
    val userInfoService: UserInfoService
) {

    /**
     * The returned Disposable is the caller's only handle for cancelling the request, so it should
     * be kept and disposed with the caller's lifecycle.
     */
    fun getUserProfile(
        onNext: Consumer<UserProfile>,
        onError: Consumer<Throwable>
    ): Disposable = userInfoService.getUserProfile()
        .subscribeOnIO()
        .observeOnMain()
        .subscribeOnApp(onNext, onError)
}
