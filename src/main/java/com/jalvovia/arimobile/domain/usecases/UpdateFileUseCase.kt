/*
 * Sends a file's changed fields through FilesService and reports back to the caller. The request
 * runs on the io scheduler and the callbacks run on the main thread. subscribeOnApp sends an error
 * to onError and then to the app-wide error dialog.
 */
package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.data.files.dto.FileUpdate
import com.jalvovia.arimobile.di.services.FilesService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

class UpdateFileUseCase(private val filesService: FilesService) {

    /**
     * onComplete runs once the update is stored, with no value. Errors go to onError.
     */
    fun updateFile(
        fileId: String,
        file: FileUpdate,
        onComplete: Action,
        onError: Consumer<Throwable>
    ): Disposable {
        // The caller keeps the returned Disposable; disposing it drops both callbacks.
        return filesService.updateFile(fileId, file)
            .subscribeOnIO()
            .observeOnMain()
            .subscribeOnApp(
                onComplete = onComplete,
                onError = onError
            )
    }
}
