/*
 * Presenter for editing one note attachment's name and favorite flag. Assigning attachment splits
 * its name into a base name and an extension, builds an AttachmentEditVM from them and sends it to
 * the view. titleChanged and favoritesChanged then edit that VM in place. When the view is
 * destroyed, viewDestroyed joins the name and extension again and reports them through the shared
 * AttachmentDetailsListener. navController must be set before back is called.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.note_attachment_details_edit.presenter

import androidx.navigation.NavController

import com.jalvovia.arimobile.data.note.dto.Attachment
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.AttachmentDetailsListener
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.note_attachment_details_edit.ui.NoteAttachmentDetailsEditView

import java.io.File

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class NoteAttachmentDetailsEditPresenter(
    private val attachmentDetailsListener: AttachmentDetailsListener
) : MvpPresenter<NoteAttachmentDetailsEditView>() {

    val TAG = "NoteAttachmentDetailsPresenter"

    var attachment: Attachment? = null
        set(value) {
            field = value
            // A null attachment gives File(""), so both name parts are empty and favorite is
            // false; "report.v2.pdf" splits at the last dot into "report.v2" and "pdf".
            val file = File(value?.name ?: "")
            attachmentVM =
                AttachmentEditVM(file.nameWithoutExtension, file.extension, value?.favorite ?: false)
            viewState.setAttachmentVM(attachmentVM!!)
        }
    var attachmentVM: AttachmentEditVM? = null

    /**
     * Must be assigned before back() is called, or the lateinit access throws.
     */
    lateinit var navController: NavController

    fun back() {
        navController.navigateUp()
    }

    fun titleChanged(title: String) {
        attachmentVM?.filename = title
    }

    fun favoritesChanged(isChecked: Boolean) {
        attachmentVM?.isFavorite = isChecked
    }

    fun viewDestroyed() {
        // The dot is only added back when the original name had an extension
        val newName =
            "${attachmentVM?.filename}${if (!attachmentVM?.extension.isNullOrEmpty()) ".${attachmentVM?.extension}" else ""}"
        val newFavorites = attachmentVM?.isFavorite ?: false
        attachmentDetailsListener.attachmentChanged?.invoke(newName, newFavorites)
    }

    data class AttachmentEditVM(var filename: String, val extension: String, var isFavorite: Boolean)
}
