/*
 * Fetches a recruit list that matches a RecruitsFilter and delivers it to onNext, or a failure to
 * onError.
 */
package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.data.recruit_list_item.RecruitList
import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO
import com.jalvovia.arimobile.ui.recruits.filtered.RecruitsFilter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class GetRecruitsUseCase(val recruitsService: RecruitsService) {
    fun getRecruits(
        filter: RecruitsFilter,
        onNext: Consumer<RecruitList>,
        onError: Consumer<Throwable>
    ): Disposable {
        // The filter object is passed to the service as it is, with no checks here. The request is
        // wrapped with subscribeOnIO and observeOnMain, and the Disposable from subscribeOnApp is
        // returned to the caller.
        return subscribeOnApp(
            recruitsService.getRecruits(filter)
                .subscribeOnIO()
                .observeOnMain(),
            onNext,
            onError
        )
    }
}
