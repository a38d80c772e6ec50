/*
 * Fetches one attachment by file id from FilesService and passes it to a callback through the
 * subscribeOnIO, observeOnMain, subscribeOnApp chain.
 */
package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.data.note.dto.Attachment
import com.jalvovia.arimobile.di.services.FilesService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class GetFileUseCase(private val filesService: FilesService) {

    fun getFile(
        fileId: String,
        onNext: Consumer<Attachment>,
        onError: Consumer<Throwable>
    ): Disposable {
        // Each Attachment the service emits goes to onNext and errors go to onError; the returned
        // Disposable cancels the request.
        return filesService.getFile(fileId)
            .subscribeOnIO()
            .observeOnMain()
            .subscribeOnApp(
                onNext = onNext,
                onError = onError
            )
    }
}
