package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.ui

import com.jalvovia.arimobile.data.note.dto.Attachment
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Each call is queued and replayed to any view that attaches later, so calls made before attach or
 * during recreation still reach the screen, in call order. The delete dialog is shown once only.
 */
@StateStrategyType(AddToEndStrategy::class)
interface NoteAttachmentDetailsView : MvpView {
    fun setLoading(isLoading: Boolean)
    fun setAttachment(attachment: Attachment?)
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDeleteConfirmationDialog()
    fun setImage(mediaId: String?)
    fun setVideoThumbnail(mediaId: String?, thumbnailType: String?)
    fun setVideo(mediaId: String?)
    fun setWebView(url: String?)
    fun startVideo()
    fun setImageVisible(visible: Boolean)
    fun setVideoLayoutVisible(visible: Boolean)
    fun setThumbnailVideoVisible(visible: Boolean)
    fun setWebViewVisible(visible: Boolean)
    fun setVideoVisible(visible: Boolean)
    fun applyFullscreenMode(isFullscreenEnabled: Boolean)
}
