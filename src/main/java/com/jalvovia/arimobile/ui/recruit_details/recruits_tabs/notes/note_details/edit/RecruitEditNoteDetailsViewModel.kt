/*
 * Backs the note screen for an existing note, identified by noteId, which every call here requires
 * to be non-null. Unlike the create flow, each toggle is sent to the server at once. The local
 * note is updated only after the request succeeds, so a failed toggle leaves the stored value
 * unchanged. Save validates the title, then sends the whole note with its id.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.edit

import android.content.Context
import android.util.Log
import com.jalvovia.arimobile.di.services.FilesService
import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO

class RecruitEditNoteDetailsViewModel(
    recruitsService: RecruitsService, filesService: FilesService, context: Context
) : RecruitNoteDetailsViewModel(recruitsService, filesService, context) {

    override fun updateSharedField(isChecked: Boolean) {
        Log.v(TAG, "Updating Shared with value: $isChecked")

        // Progress for the shared toggle goes through the note's isTeamSharedSending subject. Both
        // result handlers push false, so the indicator clears whether or not the request succeeds.
        noteCreateEditLiveData.value?.isTeamSharedSending?.onNext(true)
        recruitsService.updateSharedFieldForNote(noteId!!, isChecked)
            .subscribeOnIO()
            .observeOnMain()
            .subscribeOnApp(
                {
                    sharedLoading.postValue(false)
                    noteCreateEditLiveData.value?.isTeamShared = isChecked
                    noteCreateEditLiveData.value?.isTeamSharedSending?.onNext(
                        false
                    )
                },
                { _ ->
                    sharedLoading.postValue(false)
                    noteCreateEditLiveData.value?.isTeamSharedSending?.onNext(false)
                }
            )
    }

    override fun updateFavoritesField(isChecked: Boolean) {
        Log.v(TAG, "Updating Favorites with value: $isChecked")

        // favoritesLoading is raised before the request and cleared in both handlers. isFavorites
        // changes only on success.
        favoritesLoading.postValue(true)
        recruitsService.updateFavoritesFieldForNote(noteId!!, isChecked)
            .subscribeOnIO()
            .observeOnMain()
            .subscribeOnApp(
                {
                    noteCreateEditLiveData.value?.isFavorites = isChecked
                    favoritesLoading.postValue(false)
                },
                { _ -> favoritesLoading.postValue(false) }
            )
    }

    override fun save() {
        // A null or empty title posts TitleRequiredError and no request is made. The !! assumes a
        // note is already loaded.
        if (noteCreateEditLiveData.value!!.title.isNullOrEmpty()){
            error.postValue(NoteDetailsError.TitleRequiredError())
            return
        }

        loading.postValue(true)
        recruitsService.updateNote(noteId, noteCreateEditLiveData.value!!)
            .subscribeOnIO()
            .observeOnMain()
            .subscribeOnApp(
                {
                    Log.v(TAG, "Save successfull")
                    // Closes the screen on success; on failure it stays open with the edits.
                    back()
                    loading.postValue(false)
                },
                { _ ->
                    error.postValue(NoteDetailsError.SaveApiError())
                    loading.postValue(false)
                }
            )
    }
}
