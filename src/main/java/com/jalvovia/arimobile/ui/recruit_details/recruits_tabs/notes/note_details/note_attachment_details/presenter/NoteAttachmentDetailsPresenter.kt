/*
 * Runs the attachment detail screen. It loads an attachment by id, picks an image, video or web
 * view from its MIME type, and handles edit, delete, rename or favorite changes and fullscreen
 * toggling. Data flows from updateAttachment through getAttachment to handleChangeAttachment,
 * which pushes everything into the Moxy view state. A successful update reloads the attachment,
 * and a successful delete leaves the screen. setNavController must be called before anything
 * navigates, and attachment is set only after a load succeeds, so the methods that read it with !!
 * depend on that load.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.presenter

import android.net.Uri
import androidx.navigation.NavController
import com.jalvovia.arimobile.data.files.dto.FileUpdate
import com.jalvovia.arimobile.data.note.dto.Attachment
import com.jalvovia.arimobile.domain.entity.file.MediaFileType
import com.jalvovia.arimobile.domain.usecases.DeleteFileUseCase
import com.jalvovia.arimobile.domain.usecases.GetFileUseCase
import com.jalvovia.arimobile.domain.usecases.UpdateFileUseCase
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.AttachmentDetailsListener
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.ui.NoteAttachmentDetailsFragmentDirections
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.ui.NoteAttachmentDetailsView
import com.jalvovia.arimobile.utils.MediaHelper
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class NoteAttachmentDetailsPresenter(private val getFileUseCase: GetFileUseCase,
                                     private val deleteFileUseCase: DeleteFileUseCase,
                                     private val updateFileUseCase: UpdateFileUseCase,
                                     attachmentDetailsListener: AttachmentDetailsListener) : MvpPresenter<NoteAttachmentDetailsView>() {

    val TAG = "NoteAttachmentDetailsPresenter"

    /**
     * Toggled by image taps and video fullscreen taps, and switched off by a back press. It
     * decides whether back closes the screen.
     */
    private var isFullscreenEnabled = false
    var attachment: Attachment? = null

    init {
        // The listener's callback is replaced here, so each name and favorite change reported
        // through it becomes an update request for the current attachment.
        attachmentDetailsListener.attachmentChanged = { name, isFavorite ->
            updateFile(name, isFavorite)
        }
    }

    /**
     * Both accessors assume a load has succeeded. Called earlier, or on an attachment missing
     * mediaId or name, they throw NullPointerException.
     */
    fun getFileUri(): Uri = Uri.parse(MediaHelper.createFileUrl(this.attachment!!.mediaId!!))
    fun getFilename() = this.attachment!!.name!!

    fun updateAttachment(attachment: Attachment) {
        // Only the id of the passed attachment is used. The shown data is always fetched again.
        getAttachment(attachment.id!!)
    }

    private fun getAttachment(attachmentId: String) {
        // Loading is cleared in both callbacks, after the view has been updated or left.
        viewState.setLoading(true)
        getFileUseCase.getFile(attachmentId, Consumer {
            this.attachment = it
            handleChangeAttachment(it)
            viewState.setLoading(false)
        }, Consumer {
            // A failed load leaves the screen, as the note screens do: nothing here works without it.
            back()
            viewState.setLoading(false)
        })
    }

    /**
     * If back, deleteFile, editFileTapped or a failed load runs before setNavController, this
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    fun setNavController(navController: NavController) {
        this.navController = navController
    }

    fun editFileTapped() {
        val action = NoteAttachmentDetailsFragmentDirections.actionNoteAttachmentDetailsFragmentToNoteAttachmentDetailsEditFragment(attachment!!)
        navController.navigate(action)
    }

    fun deleteFileTapped() {
        viewState.showDeleteConfirmationDialog()
    }

    fun deleteFile() {
        viewState.setLoading(true)
        deleteFileUseCase.deleteFile(attachment!!.id!!, Action {
            navController.navigateUp()
            viewState.setLoading(false)
        }, Consumer {
            viewState.setLoading(false)
        })
    }

    private fun updateFile(name: String, isFavorite: Boolean) {
        // Only the favorite flag and the name are passed; the other fields are left null.
        val update = FileUpdate(null, isFavorite, null, name, null)

        viewState.setLoading(true)
        updateFileUseCase.updateFile(attachment!!.id!!, update, Action {
            // On success, loading stays on until the reload clears it, and the view then shows the
            // server's updated data.
            getAttachment(attachment!!.id!!)
        }, Consumer {
            // On failure, nothing is reloaded and the view keeps the old values.
            viewState.setLoading(false)
        })
    }

    fun back() {
        navController.navigateUp()
    }

    /**
     * The thumbnail is swapped for the player here, but playback starts only when videoPrepared is
     * called.
     */
    fun thumbnailTapped(mediaId: String) {
        viewState.setThumbnailVideoVisible(false)
        viewState.setVideoVisible(true)
        viewState.setVideo(mediaId)
    }

    fun videoPrepared() {
        viewState.startVideo()
    }

    fun imageTapped() {
        changeFullScreenMode()
    }

    fun videoFullScreenTapped() {
        changeFullScreenMode()
    }

    /**
     * While fullscreen is on, back does not close the screen. backPressedTapped then turns
     * fullscreen off instead.
     */
    fun shouldBackPressedClose(): Boolean {
        return !isFullscreenEnabled
    }

    fun backPressedTapped() {
        if (isFullscreenEnabled)
            changeFullScreenMode()
    }

    private fun changeFullScreenMode() {
        // From false, an image tap sets true and the view enters fullscreen. A second tap or a
        // back press sets it false again.
        isFullscreenEnabled = !isFullscreenEnabled
        viewState.applyFullscreenMode(isFullscreenEnabled)
    }

    private fun handleChangeAttachment(attachment: Attachment) {
        viewState.setAttachment(attachment)
        // Any type other than image or video falls through to the web view. A null mimeType throws
        // before any view is shown.
        when(MediaFileType.from(attachment.mimeType!!)) {
            MediaFileType.image -> {
                showImage()
                viewState.setImage(attachment.mediaId!!)
            }
            MediaFileType.video -> {
                showVideoLayout()
                viewState.setVideoThumbnail(attachment.mediaId!!,"t1")
            }
            else -> {
                showWebView()
                viewState.setWebView(MediaHelper.createUrl(attachment.mediaId!!))
            }
        }
    }

    /**
     * Each show helper hides the other two views before showing its own, so after a load only one
     * of the three is visible.
     */
    private fun showImage() {
        viewState.setWebViewVisible(false)
        viewState.setVideoLayoutVisible(false)
        viewState.setImageVisible(true)
    }

    private fun showVideoLayout() {
        viewState.setWebViewVisible(false)
        viewState.setImageVisible(false)
        viewState.setVideoLayoutVisible(true)
    }

    private fun showWebView() {
        viewState.setVideoLayoutVisible(false)
        viewState.setImageVisible(false)
        viewState.setWebViewVisible(true)
    }
}
