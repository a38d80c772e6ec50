/*
 * Fetches the full list of outer statuses, with no filter or id, and delivers it to onNext, or a
 * failure to onError.
 */
package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.data.outer_status.OuterStatus
import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class GetOuterStatusesUseCase(val recruitsService: RecruitsService) {
    fun getOuterStatuses(
        onNext: Consumer<List<OuterStatus>>,
        onError: Consumer<Throwable>
    ): Disposable {
        // The service call is wrapped with subscribeOnIO and then observeOnMain, and
        // subscribeOnApp subscribes the result and returns its Disposable.
        return subscribeOnApp(
            recruitsService
                .getOuterStatuses()
                .subscribeOnIO()
                .observeOnMain(),
            onNext,
            onError
        )
    }
}
