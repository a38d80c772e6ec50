package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.data.recruit.RecruitDetails
import com.jalvovia.arimobile.data.recruit_list_item.RecruitListItem
import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class GetRecruitUseCase(val recruitsService: RecruitsService) {
    // Loads the recruit, then its groups, then the outer statuses, and combines them into one result
    fun getRecruit(
        recruitListItem: RecruitListItem,
        onNext: Consumer<RecruitDetails>,
        onError: Consumer<Throwable>
    ): Disposable {
        // The three requests run in sequence, each started only after the previous one emits, so
        // the total wait is their sum. If an earlier step emits again, the later steps run again
        // and onNext can fire more than once. Disposing the result disposes every step.
        val disposables = CompositeDisposable()
        disposables.add(subscribeOnApp(
            recruitsService.getRecruit(recruitListItem.id)
                .subscribeOnIO()
                .observeOnMain(),
            { recruit ->
                disposables.add(subscribeOnApp(
                    recruitsService.getRecruitGroups(recruitListItem.id)
                        .subscribeOnIO()
                        .observeOnMain(),
                    { groups ->
                        disposables.add(subscribeOnApp(
                            recruitsService.getOuterStatuses()
                                .subscribeOnIO()
                                .observeOnMain(),
                            { outerStatuses ->
                                val outerStatus = outerStatuses.firstOrNull { status -> status.id == recruit.outerStatusId }
                                // outerStatus is null when no outer status matches
                                // recruit.outerStatusId; with duplicate ids the first wins. A failure
                                // in any step reaches the same onError.
                                onNext.accept(
                                    RecruitDetails(
                                        recruitDto = recruit,
                                        recruitListItem = recruitListItem,
                                        groups = groups,
                                        outerStatus = outerStatus,
                                    )
                                )
                            },
                            onError
                        ))
                    },
                    onError
                ))
            },
            onError
        ))
        return disposables
    }
}
