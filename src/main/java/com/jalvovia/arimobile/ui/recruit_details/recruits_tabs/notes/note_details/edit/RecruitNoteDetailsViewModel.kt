/*
 * Holds the editable state of a single note for its editor screens: the note draft, the recruits
 * to pick from and the files to attach, each in LiveData. downloadNoteIfNeeded seeds the draft,
 * either from the server when noteId is set or as an empty note tied to recruitId. The picker
 * screens reached through recruitsTapped and attachmentsTapped fill their lists with loadRecruits
 * and loadFiles, and write choices back through fillNoteRecruits and fillNoteAttachments.
 * Uploading runs in three chained steps: upload media, create a file record from it, then reload
 * the file list. Subclasses supply save and the shared and favorite updates.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.edit

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import com.jalvovia.arimobile.data.files.dto.FileCreate
import com.jalvovia.arimobile.data.note.dto.Attachment
import com.jalvovia.arimobile.data.recruit_list_item.RecruitListItem
import com.jalvovia.arimobile.di.services.FilesService
import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.common.RecruitNoteCreateEdit
import com.jalvovia.arimobile.utils.RealPathUtil

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

abstract class RecruitNoteDetailsViewModel(var recruitsService: RecruitsService,
    var filesService: FilesService,
    var context: Context) : ViewModel() {

    /**
     * Error kinds for the error LiveData; the screen calls errorShown afterwards so the same error
     * is not shown again.
     */
    sealed class NoteDetailsError{
        class TitleRequiredError: NoteDetailsError()

        class SaveApiError: NoteDetailsError()
    }
    // Общая вью модель редактора заметки: сама заметка, список рекрутов и список файлов
    val TAG = "RecruitNoteDetailsViewModel"

    var noteId: String? = null
    var recruitId: String? = null

    /**
     * Must be assigned before recruitsTapped, attachmentsTapped, back or a failed loadNote, or
     * lateinit access throws.
     */
    public lateinit var navController: NavController
    /**
     * Shared by every request, so one request finishing sets false even while another is still
     * running.
     */
    var loading: MutableLiveData<Boolean> = MutableLiveData(false)
    var error: MutableLiveData<NoteDetailsError> = MutableLiveData()

    var sharedLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    var favoritesLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Starts as an empty draft, so setTitle and setText have an object to write into before any
     * load finishes.
     */
    public var noteCreateEditLiveData: MutableLiveData<RecruitNoteCreateEdit> = MutableLiveData(RecruitNoteCreateEdit.empty())
    public var recruitListLiveData: MutableLiveData<MutableList<RecruitListItem>> = MutableLiveData(mutableListOf())
    public var fileListLiveData: MutableLiveData<MutableList<Attachment>> = MutableLiveData(mutableListOf())

    /**
     * Mutates the draft in place without posting, so observers are not notified; a later loadNote
     * result replaces the object and drops this edit.
     */
    fun setTitle(title: String) {
        noteCreateEditLiveData.value?.title = title
    }

    fun setText(text: String) {
        noteCreateEditLiveData.value?.text = text
    }

    fun recruitsTapped(){
        // Cleared first so the picker does not show a stale list; the flag passed is true only
        // when editing an existing note.
        recruitListLiveData.postValue(mutableListOf())

        val directions = RecruitNoteDetailsFragmentDirections.actionRecruitNoteDetailsFragmentToNoteRecruitListFragment(
            noteId != null)

        navController.navigate(directions)
    }

    fun attachmentsTapped(){
        fileListLiveData.postValue(mutableListOf())

        val directions = RecruitNoteDetailsFragmentDirections.actionRecruitNoteDetailsFragmentToNoteAttachmentListFragment(
            noteId != null)

        navController.navigate(directions)
    }


    abstract fun updateSharedField(isShared: Boolean)

    abstract fun updateFavoritesField(isFavorite: Boolean)

    fun back(){
        navController.navigateUp()
    }

    abstract fun save()

    fun fillNoteRecruits(ids: MutableList<String>) {
        // Reposts the same instance so observers fire; does nothing while the value is null.
        noteCreateEditLiveData.value?.let {
            it.recruits = ids
            noteCreateEditLiveData.postValue(it)
        }
    }

    fun fillNoteAttachments(attachments: MutableList<Attachment>) {
        noteCreateEditLiveData.value?.let {
            it.attachments = attachments
            noteCreateEditLiveData.postValue(it)
        }


    }

    fun errorShown(){
        error.postValue(null)
    }

    // Загружает заметку целиком; при ошибке возвращаемся назад
    private fun loadNote(noteId: String){
        // An empty id makes no request, and loading stays false.
        if (noteId.isEmpty())return

        loading.postValue(true)

        subscribeOnApp(recruitsService.getNote(noteId)
            .subscribeOnIO()
            .observeOnMain(),{
            loading.postValue(false)

            val recruitNoteCreateEdit = RecruitNoteCreateEdit.fromNoteDetails(it)

            noteCreateEditLiveData.postValue(recruitNoteCreateEdit)
        },{
                // On failure the editor leaves the screen instead of showing an empty draft.
                back()
            loading.postValue(false)
        })

    }



    private fun createFileByMedia(mediaId: String, name: String) {
        loading.postValue(true)

        subscribeOnApp(filesService.createFile(FileCreate(null,null,null,mediaId, mutableListOf(),name,null))
            .subscribeOnIO()
            .observeOnMain(),{
            // loading is not cleared here; loadFiles sets it true again and clears it when the
            // list arrives.
            loadFiles()
        },{
            Log.v(TAG,"CreateFileError: ${it.localizedMessage}")
            loading.postValue(false)
        })
    }

    fun loadRecruits(){
        loading.postValue(true)

        subscribeOnApp(recruitsService.getRecruits(null)
            .subscribeOnIO()
            .observeOnMain(),{
            loading.postValue(false)

            recruitListLiveData.postValue(it.data.toMutableList())
        },{
            loading.postValue(false)
        })
    }

    fun loadFiles(){
        loading.postValue(true)

        subscribeOnApp(filesService.getFiles()
            .subscribeOnIO()
            .observeOnMain(),{
            loading.postValue(false)

            fileListLiveData.postValue(it.toMutableList())
        },{
            loading.postValue(false)
        })
    }

    fun uploadMedia(fileUri: Uri?){
        // Precondition: fileUri must be non-null, since the !! throws before any request starts.
        val realPath = RealPathUtil.getRealPath(context, fileUri!!)

        Log.v(TAG,"FilePath: ${realPath}")

        val file = File(realPath)

        val requestFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaType())

        val filePart = MultipartBody.Part.createFormData("file", file.name, requestFile)

        loading.postValue(true)

        subscribeOnApp(recruitsService.uploadMedia(filePart,file.name,true)
            .subscribeOnIO()
            .observeOnMain(),{
            Log.v(TAG,"Uploading media successful")

            // Feeds the uploaded media id into createFileByMedia; for example, a media result with
            // no fileName falls back to the local file name.
            createFileByMedia(it.id!!, it.fileName ?: file.name)
        },{
            Log.v(TAG,"Uploading media failed: ${it.localizedMessage}")
            loading.postValue(false)
        })
    }

    fun downloadNoteIfNeeded(){
        noteId?.let {
            loadNote(it)
        }?:let {
            val note = RecruitNoteCreateEdit.empty(recruitId)
            noteCreateEditLiveData.postValue(note)
        }

    }
}
