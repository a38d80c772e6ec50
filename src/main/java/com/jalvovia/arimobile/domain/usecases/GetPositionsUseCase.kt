/*
 * Fetches the list of positions, which takes no arguments, and hands it to onNext, or a failure to
 * onError.
 */
package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.data.recruit_list_item.PositionsItem
import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class GetPositionsUseCase(val recruitsService: RecruitsService) {
    fun getPositions(
        onNext: Consumer<List<PositionsItem>>,
        onError: Consumer<Throwable>
    ): Disposable {
        // This uses the same chain as the other use cases: subscribeOnIO, then observeOnMain, then
        // subscribeOnApp, whose Disposable is returned unchanged.
        return subscribeOnApp(
            recruitsService.getPositions().subscribeOnIO().observeOnMain(), onNext, onError
        )
    }
}
