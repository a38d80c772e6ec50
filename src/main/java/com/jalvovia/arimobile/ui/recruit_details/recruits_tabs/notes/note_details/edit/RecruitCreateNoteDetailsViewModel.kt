/*
 * Backs the note screen when no note exists yet: the shared and favorites toggles only change the
 * in-memory note held in noteCreateEditLiveData, and save sends that whole note through updateNote
 * with a null id. Save rejects a null or empty title before any call. Otherwise it raises loading,
 * runs the request on the IO scheduler and handles the result on main.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.edit

import android.content.Context
import android.util.Log
import com.jalvovia.arimobile.di.services.FilesService
import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO

class RecruitCreateNoteDetailsViewModel(
    recruitsService: RecruitsService, filesService: FilesService, context: Context
) : RecruitNoteDetailsViewModel(recruitsService, filesService, context) {

    override fun updateSharedField(isChecked: Boolean) {
        Log.v(TAG, "Updating Shared with value: $isChecked")
        // If the live data holds no note yet, the toggle is silently dropped. The flag only
        // reaches the server with the next save.
        noteCreateEditLiveData.value?.isTeamShared = isChecked
    }

    override fun updateFavoritesField(isChecked: Boolean) {
        Log.v(TAG, "Updating Favorites with value: $isChecked")
        noteCreateEditLiveData.value?.isFavorites = isChecked
    }

    override fun save() {
        // The !! assumes a note was loaded before save. An empty title stops here with no request
        // and no loading change.
        if (noteCreateEditLiveData.value!!.title.isNullOrEmpty()){
            error.postValue(NoteDetailsError.TitleRequiredError())
            return
        }

        loading.postValue(true)
        recruitsService.updateNote(null, noteCreateEditLiveData.value!!)
            .subscribeOnIO()
            .observeOnMain()
            .subscribeOnApp(
                {
                    back()
                    loading.postValue(false)
                },
                { _ ->
                    // The screen stays open with the new note, so it is not lost.
                    error.postValue(NoteDetailsError.SaveApiError())
                    loading.postValue(false)
                }
            )
    }
}
