package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.di.services.FilesService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

class DeleteFileUseCase(private val filesService: FilesService) {

    /**
     * onComplete runs once the delete completes, with no value. Errors go to onError. Disposing the
     * returned Disposable drops both callbacks.
     */
    fun deleteFile(
        fileId: String,
        onComplete: Action,
        onError: Consumer<Throwable>
    ): Disposable {
        return filesService.deleteFile(fileId)
            .subscribeOnIO()
            .observeOnMain()
            .subscribeOnApp(
                onComplete = onComplete,
                onError = onError
            )
    }
}
