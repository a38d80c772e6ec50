/*
 * Removes a recruit through RecruitsService, reporting completion as onNext with null and failures
 * to onError.
 */
package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO

import io.reactivex.rxjava3.functions.Consumer

class DeleteRecruitUseCase(private val recruitsService: RecruitsService) {

    /**
     * Returns Unit, so the subscription built below is not handed back and the caller has no
     * Disposable to cancel it with.
     */
    fun deleteRecruit(
        recruitId: String,
        onNext: Consumer<Void>,
        onError: Consumer<Throwable>
    ) {
        recruitsService.removeRecruit(recruitId)
            .subscribeOnIO()
            .observeOnMain()
            .subscribeOnApp(
                onComplete = {
                    onNext.accept(null)
                },
                onError = onError
            )
    }
}
