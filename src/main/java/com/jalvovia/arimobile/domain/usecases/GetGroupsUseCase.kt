/*
 * Fetches the groups for one athlete status from RecruitsService and turns each raw item into a
 * Group before handing the list to the caller's callbacks. The chain is wrapped with subscribeOnIO
 * and observeOnMain and then subscribed through subscribeOnApp, whose Disposable the caller keeps
 * to end the subscription.
 */
package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.data.group.Group
import com.jalvovia.arimobile.data.group.GroupType
import com.jalvovia.arimobile.data.recruit.AthleteStatus
import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class GetGroupsUseCase(val recruitsService: RecruitsService) {
    fun getGroups(
        status: AthleteStatus,
        onNext: Consumer<List<Group>>,
        onError: Consumer<Throwable>
    ): Disposable {
        return subscribeOnApp(
            recruitsService.getGroups(status.status)
                .subscribeOnIO()
                .observeOnMain()
                .flatMap { list ->
                    Observable.fromIterable(list)
                        .map {
                            Group(
                                id = it.id,
                                title = it.title,
                                status = AthleteStatus.fromInt(it.status),
                                count = it.count,
                                order = it.order,
                                type = GroupType.fromInt(it.type)
                            )
                        }
                        .toList()
                        .toObservable()
                },
            onNext,
            onError
        )
    }
}
