/*
 * Drives the short note details screen. Assigning noteId loads the note, which fills the view and
 * then fetches a thumbnail for each attachment, refreshing each row as its image arrives.
 * Navigation goes through a lateinit NavController, so setNavController must run before any tap,
 * back, delete or failed load. Deletion first asks for confirmation through the view; deleteNote
 * then calls the use case and navigates up on success.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details

import android.graphics.Bitmap
import android.util.Log
import androidx.navigation.NavController
import com.jalvovia.arimobile.data.note.dto.Attachment
import com.jalvovia.arimobile.domain.usecases.DeleteNoteUseCase
import com.jalvovia.arimobile.domain.usecases.GetNoteUseCase
import com.jalvovia.arimobile.utils.CachedImagesRepository
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class RecruitNoteShortDetailsPresenter(
    private val getNoteUseCase: GetNoteUseCase,
    private val deleteNoteUseCase: DeleteNoteUseCase,
    val cachedImagesRepository: CachedImagesRepository
) : MvpPresenter<RecruitNoteShortDetailsView>() {

    val TAG: String = "RecruitNoteDetailsPresenter"

    /**
     * Every assignment reloads the note, including the same value again, while loadNote ignores a
     * null or empty value.
     */
    var noteId: String? = null
        set(value) {
            field = value
            loadNote(value)
        }

    private lateinit var navController: NavController

    var recruitId: String? = null

    /**
     * Row model for one attachment; image starts null and is filled once its thumbnail loads.
     */
    data class AttachmentVM(
        val mediaId: String,
        val name: String,
        var image: Bitmap?
    )

    var attachmentsVM = emptyList<AttachmentVM>()
    var attachments: List<Attachment> = emptyList()

    fun setNavController(controller: NavController) {
        this.navController = controller
    }

    sealed class NoteShortDetailsError {
        class LoadNoteApiError(errorCode: Int) : NoteShortDetailsError()
        class DeleteError(errorCode: Int) : NoteShortDetailsError()
    }

    fun editNoteTapped() {
        val action =
            RecruitNoteShortDetailsFragmentDirections.actionRecruitNoteShortDetailsFragmentToRecruitNoteDetailsFragment(
                noteId, recruitId
            )
        navController.navigate(action)
    }

    fun deleteNoteTapped() {
        viewState.showDeleteConfirmationDialog()
    }

    fun deleteNote() {
        viewState.setLoading(true)
        // noteId must already be set, and the loading indicator is cleared on both success and
        // failure.
        deleteNoteUseCase.deleteNote(noteId!!, {
            navController.navigateUp()
            viewState.setLoading(false)
        }, { err ->
            viewState.setLoading(false)
        })
    }

    fun back() {
        navController.navigateUp()
    }

    fun attachmentTapped(id: String) {
        // An unknown id does nothing; the matching attachment is passed whole to the attachment
        // details destination.
        attachments.find { it.mediaId == id }?.let {
            val action =
                RecruitNoteShortDetailsFragmentDirections.actionRecruitNoteShortDetailsFragmentToNoteAttachmentDetailsFragment(
                    it
                )
            navController.navigate(action)
        }
    }

    private fun loadNote(noteId: String?) {
        if (noteId.isNullOrEmpty()) return
        viewState.setLoading(true)
        getNoteUseCase.getNote(noteId, {
            viewState.setLoading(false)
            viewState.setNoteDetails(it)

            attachments = it.attachments ?: emptyList()
            attachmentsVM = attachments.map {
                // Each attachment needs a mediaId and a name, otherwise the non-null assertions
                // throw inside this callback.
                AttachmentVM(it.mediaId!!, it.name!!, null)
            }

            viewState.updateAttachmentList(attachmentsVM)

            // The captured index lets only that row refresh, and the null check keeps the first
            // image that arrives for each model.
            attachmentsVM.forEachIndexed { index, vm ->
                cachedImagesRepository.loadImageThumbnail(
                    vm.mediaId,
                    {
                        if (vm.image == null) {
                            vm.image = it
                        }
                        viewState.updateAttachmentIndex(index)
                    },
                    {
                        Log.v("Tag", "123")
                    }
                )
            }


        }, {
            back()
            viewState.setLoading(false)
        })
    }


}
