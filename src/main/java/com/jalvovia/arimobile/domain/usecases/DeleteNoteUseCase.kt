package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

class DeleteNoteUseCase(private val recruitsService: RecruitsService) {

    /**
     * onComplete runs once the delete completes, with no value. Errors go to onError. Disposing the
     * returned Disposable drops both callbacks.
     */
    fun deleteNote (
        noteId: String,
        onComplete: Action,
        onError: Consumer<Throwable>
    ): Disposable {
        return recruitsService.deleteNote(noteId)
            .subscribeOnIO()
            .observeOnMain()
            .subscribeOnApp(
                onComplete = onComplete,
                onError = onError
            )
    }
}
