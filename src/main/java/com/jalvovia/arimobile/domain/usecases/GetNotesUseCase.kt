/*
 * Loads the note items of the recruit given by recruitId and passes the list to onNext, or an
 * error to onError. The returned Disposable comes from subscribeOnApp, and the caller holds it to
 * end the subscription.
 */
package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.data.note.dto.NoteItem
import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class GetNotesUseCase(val recruitsService: RecruitsService) {
    fun getNotes(
        recruitId: String,
        onNext: Consumer<List<NoteItem>>,
        onError: Consumer<Throwable>
    ): Disposable {
        return subscribeOnApp(
            recruitsService.getNotes(recruitId).subscribeOnIO().observeOnMain(), onNext, onError
        )
    }
}
