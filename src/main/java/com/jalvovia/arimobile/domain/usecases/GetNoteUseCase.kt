/*
 * Loads the details of one note by its id and delivers them to onNext, or any failure to onError.
 * The request is wrapped with subscribeOnIO and observeOnMain before subscribeOnApp subscribes it.
 */
package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.data.note.dto.NoteDetails
import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class GetNoteUseCase(private val recruitsService: RecruitsService) {
    fun getNote(noteId: String, onNext: Consumer<NoteDetails>, onError: Consumer<Throwable>): Disposable {
        return subscribeOnApp(
            recruitsService.getNote(noteId).subscribeOnIO().observeOnMain(), onNext, onError
        )
    }
}
