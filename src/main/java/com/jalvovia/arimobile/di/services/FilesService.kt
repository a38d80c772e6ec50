/*
 * Gives callers file operations through FileApi: listing, single lookup, create, update and
 * delete. Each method passes its arguments to FileApi unchanged and returns FileApi's RxJava
 * stream as is.
 */
package com.jalvovia.arimobile.di.services

import com.jalvovia.arimobile.data.files.FileApi
import com.jalvovia.arimobile.data.files.dto.FileCreate
import com.jalvovia.arimobile.data.files.dto.FileUpdate
import com.jalvovia.arimobile.data.note.dto.Attachment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

class FilesService (private val fileApi: FileApi){

    /**
     * getFiles and getFolders call the same FileApi.getFiles and differ only in the number passed:
     * 2 here and 1 in getFolders.
     */
    fun getFiles(): Observable<List<Attachment>> {
        return fileApi.getFiles(2)
    }

    fun getFolders(): Observable<List<Attachment>> {
        return fileApi.getFiles(1)
    }

    fun createFile(file: FileCreate): Observable<ResponseBody> {
        return fileApi.postFile(file)
    }

    fun deleteFile(fileId: String): Completable {
        return fileApi.deleteFile(fileId)
    }

    fun updateFile(fileId: String, file: FileUpdate): Completable {
        return fileApi.putFile(fileId, file)
    }

    fun getFile(fileId: String): Observable<Attachment> {
        return fileApi.getFile(fileId)
    }

}
