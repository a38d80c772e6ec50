/*
 * Loads the notes of one recruit and drives a loading flag on the Moxy view state. It also
 * navigates to the note creation and note preview screens. The recruit id is read from the
 * arguments bundle under "RECRUIT_ID" on every call, and each call passes it on to the use case or
 * to the navigation action.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.presenter

import android.os.Bundle

import androidx.navigation.NavController

import com.jalvovia.arimobile.data.note.dto.NoteItem
import com.jalvovia.arimobile.domain.usecases.GetNotesUseCase
import com.jalvovia.arimobile.ui.recruit_details.RecruitDetailsFragmentDirections
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.view.RecruitNotesView

import io.reactivex.rxjava3.functions.Consumer

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class RecruitNotesPresenter(
    val arguments: Bundle?,
    val notesUseCase: GetNotesUseCase
) : MvpPresenter<RecruitNotesView>() {

    fun downloadNotes() {
        viewState.setLoading(true)
        val recruitId = arguments?.getString("RECRUIT_ID")
        if (recruitId != null) {
            // On success, the notes are set before loading is cleared. On error, only loading is
            // cleared, so any notes already shown stay on screen.
            notesUseCase.getNotes(
                recruitId,
                Consumer { notes ->
                    viewState.setNotes(notes)
                    viewState.setLoading(false)
                },
                Consumer {
                    viewState.setLoading(false)
                }
            )
        }
    }

    fun createNoteTapped(navController: NavController) {
        val recruitId = arguments?.getString("RECRUIT_ID")
        // A null note id is passed together with the recruit id, which may itself be null if the
        // bundle lacks it.
        navController.navigate(
            RecruitDetailsFragmentDirections.actionRecruitDetailsFragmentToRecruitNoteDetailsFragment(
                null,
                recruitId
            )
        )
    }

    fun showNoteTapped(noteItem: NoteItem, navController: NavController) {
        val recruitId = arguments?.getString("RECRUIT_ID")
        // The tapped note's id goes first, followed by the recruit id taken from the same bundle
        // key.
        navController.navigate(
            RecruitDetailsFragmentDirections.actionRecruitDetailsFragmentToRecruitNoteShortDetailsFragment(
                noteItem.id,
                recruitId
            )
        )
    }
}
