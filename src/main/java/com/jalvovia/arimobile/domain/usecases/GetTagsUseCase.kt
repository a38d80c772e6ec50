/*
 * Fetches the tag list from RecruitsService once and hands it to onNext, or the failure to
 * onError.
 */
package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.data.recruit_list_item.TagsItem
import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class GetTagsUseCase (
    val recruitsService: RecruitsService
) {

    /**
     * The project's subscribeOnIO, observeOnMain and subscribeOnApp extensions wrap the call. The
     * returned Disposable lets the caller cancel the request.
     */
    fun getTags(
        onNext: Consumer<List<TagsItem>>,
        onError: Consumer<Throwable>
    ): Disposable = recruitsService.getTags()
        .subscribeOnIO()
        .observeOnMain()
        .subscribeOnApp(onNext, onError)
}
