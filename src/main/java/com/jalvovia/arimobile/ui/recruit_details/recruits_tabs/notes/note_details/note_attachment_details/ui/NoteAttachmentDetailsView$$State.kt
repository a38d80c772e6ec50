/*
 * Records each call the presenter makes on the note attachment screen as a command object, then
 * forwards the call straight to every attached view. Each method first hands its command to the
 * inherited viewCommands queue, so the call can be replayed to views that attach later. It then
 * returns early when no view is attached, and otherwise calls the view directly and lets the
 * strategy trim the queue. Each nested command class captures the call's arguments and names the
 * strategy that decides how long it stays queued: AddToEndStrategy for all of them except the
 * delete dialog, which uses OneExecutionStateStrategy.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.ui

import com.jalvovia.arimobile.data.note.dto.Attachment
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy locates the view state by the "$$State" class name.
class `NoteAttachmentDetailsView$$State` : MvpViewState<NoteAttachmentDetailsView>(),
    NoteAttachmentDetailsView {
    /**
     * The same three-step sequence repeats in every method below: queue the command, deliver the
     * call to attached views, then let the strategy post-process. Changing the order in one method
     * would break replay for that call only.
     */
    override fun setLoading(isLoading: Boolean) {
        val command = SetLoadingCommand(isLoading)
        // The command is queued before checking for views, so a call made while the screen is
        // detached is still kept and later replayed by the base class when a view attaches.
        viewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped on purpose. The command stays queued
        // exactly as beforeApply left it, waiting for the next attach.
        if (hasNotView()) {
            return
        }
        // Attached views receive the call directly rather than through command.apply. Both paths
        // must pass the same arguments, so a change to a signature has to be made here and in the
        // matching command class.
        for (view in views) {
            view.setLoading(isLoading)
        }

        // Under AddToEndStrategy, afterApply removes nothing. For example, setLoading(true)
        // followed by setLoading(false) leaves both commands queued, and a newly attached view
        // receives them in that order, ending with false.
        viewCommands.afterApply(command)
    }

    /**
     * A null attachment is queued and forwarded unchanged; the view side decides what null means.
     */
    override fun setAttachment(attachment: Attachment?) {
        val command = SetAttachmentCommand(attachment)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setAttachment(attachment)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Under OneExecutionStateStrategy, beforeApply queues the command and afterApply removes it
     * once it has reached the attached views.
     */
    override fun showDeleteConfirmationDialog() {
        val command = ShowDeleteConfirmationDialogCommand()
        viewCommands.beforeApply(command)

        // If no view is attached, the dialog command stays queued. It is then shown on the next
        // attach and removed after that single application.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showDeleteConfirmationDialog()
        }

        viewCommands.afterApply(command)
    }

    override fun setImage(mediaId: String?) {
        val command = SetImageCommand(mediaId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setImage(mediaId)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Both arguments are captured in one command, so they are always replayed together as a pair.
     */
    override fun setVideoThumbnail(mediaId: String?, thumbnailType: String?) {
        val command = SetVideoThumbnailCommand(mediaId, thumbnailType)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setVideoThumbnail(mediaId, thumbnailType)
        }

        viewCommands.afterApply(command)
    }

    override fun setVideo(mediaId: String?) {
        val command = SetVideoCommand(mediaId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setVideo(mediaId)
        }

        viewCommands.afterApply(command)
    }

    override fun setWebView(url: String?) {
        val command = SetWebViewCommand(url)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setWebView(url)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Because this call is queued with AddToEndStrategy, a view that attaches later receives
     * startVideo again, in its original position after any earlier set calls.
     */
    override fun startVideo() {
        val command = StartVideoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.startVideo()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each visibility toggle is kept rather than replaced. Calls of true, false, true replay all
     * three in sequence, and the replay ends in the visible state.
     */
    override fun setImageVisible(visible: Boolean) {
        val command = SetImageVisibleCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setImageVisible(visible)
        }

        viewCommands.afterApply(command)
    }

    override fun setVideoLayoutVisible(visible: Boolean) {
        val command = SetVideoLayoutVisibleCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setVideoLayoutVisible(visible)
        }

        viewCommands.afterApply(command)
    }

    override fun setThumbnailVideoVisible(visible: Boolean) {
        val command = SetThumbnailVideoVisibleCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setThumbnailVideoVisible(visible)
        }

        viewCommands.afterApply(command)
    }

    override fun setWebViewVisible(visible: Boolean) {
        val command = SetWebViewVisibleCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setWebViewVisible(visible)
        }

        viewCommands.afterApply(command)
    }

    override fun setVideoVisible(visible: Boolean) {
        val command = SetVideoVisibleCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setVideoVisible(visible)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The fullscreen flag follows the same append rule, so every mode change is replayed in call
     * order to a reattached view.
     */
    override fun applyFullscreenMode(isFullscreenEnabled: Boolean) {
        val command = ApplyFullscreenModeCommand(isFullscreenEnabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.applyFullscreenMode(isFullscreenEnabled)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The command stores the flag value from the moment of the call, and apply re-sends that
     * stored value when the queue is restored to a view. The string is the command's tag, and the
     * strategy class governs its lifetime in the queue.
     */
    inner class SetLoadingCommand internal constructor(val isLoading: Boolean) :
        ViewCommand<NoteAttachmentDetailsView>("setLoading", AddToEndStrategy::class.java) {
        override fun apply(view: NoteAttachmentDetailsView) {
            view.setLoading(isLoading)
        }
    }

    inner class SetAttachmentCommand internal constructor(val attachment: Attachment?) :
        ViewCommand<NoteAttachmentDetailsView>("setAttachment", AddToEndStrategy::class.java) {
        override fun apply(view: NoteAttachmentDetailsView) {
            view.setAttachment(attachment)
        }
    }

    /**
     * Applied once, then dropped from the queue, so a returning view does not show the dialog
     * again.
     */
    inner class ShowDeleteConfirmationDialogCommand internal constructor() :
        ViewCommand<NoteAttachmentDetailsView>(
            "showDeleteConfirmationDialog",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: NoteAttachmentDetailsView) {
            view.showDeleteConfirmationDialog()
        }
    }

    inner class SetImageCommand internal constructor(val mediaId: String?) :
        ViewCommand<NoteAttachmentDetailsView>("setImage", AddToEndStrategy::class.java) {
        override fun apply(view: NoteAttachmentDetailsView) {
            view.setImage(mediaId)
        }
    }

    /**
     * Holds both thumbnail arguments as they were at call time, so a replay passes the same pair
     * even after later calls change them.
     */
    inner class SetVideoThumbnailCommand internal constructor(
        val mediaId: String?,
        val thumbnailType: String?
    ) :
        ViewCommand<NoteAttachmentDetailsView>("setVideoThumbnail", AddToEndStrategy::class.java) {
        override fun apply(view: NoteAttachmentDetailsView) {
            view.setVideoThumbnail(mediaId, thumbnailType)
        }
    }

    inner class SetVideoCommand internal constructor(val mediaId: String?) :
        ViewCommand<NoteAttachmentDetailsView>("setVideo", AddToEndStrategy::class.java) {
        override fun apply(view: NoteAttachmentDetailsView) {
            view.setVideo(mediaId)
        }
    }

    inner class SetWebViewCommand internal constructor(val url: String?) :
        ViewCommand<NoteAttachmentDetailsView>("setWebView", AddToEndStrategy::class.java) {
        override fun apply(view: NoteAttachmentDetailsView) {
            view.setWebView(url)
        }
    }

    /**
     * Carries no arguments, so every queued instance replays an identical startVideo call.
     */
    inner class StartVideoCommand internal constructor() :
        ViewCommand<NoteAttachmentDetailsView>("startVideo", AddToEndStrategy::class.java) {
        override fun apply(view: NoteAttachmentDetailsView) {
            view.startVideo()
        }
    }

    inner class SetImageVisibleCommand internal constructor(val visible: Boolean) :
        ViewCommand<NoteAttachmentDetailsView>("setImageVisible", AddToEndStrategy::class.java) {
        override fun apply(view: NoteAttachmentDetailsView) {
            view.setImageVisible(visible)
        }
    }

    inner class SetVideoLayoutVisibleCommand internal constructor(val visible: Boolean) :
        ViewCommand<NoteAttachmentDetailsView>(
            "setVideoLayoutVisible",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: NoteAttachmentDetailsView) {
            view.setVideoLayoutVisible(visible)
        }
    }

    inner class SetThumbnailVideoVisibleCommand internal constructor(val visible: Boolean) :
        ViewCommand<NoteAttachmentDetailsView>(
            "setThumbnailVideoVisible",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: NoteAttachmentDetailsView) {
            view.setThumbnailVideoVisible(visible)
        }
    }

    inner class SetWebViewVisibleCommand internal constructor(val visible: Boolean) :
        ViewCommand<NoteAttachmentDetailsView>("setWebViewVisible", AddToEndStrategy::class.java) {
        override fun apply(view: NoteAttachmentDetailsView) {
            view.setWebViewVisible(visible)
        }
    }

    inner class SetVideoVisibleCommand internal constructor(val visible: Boolean) :
        ViewCommand<NoteAttachmentDetailsView>("setVideoVisible", AddToEndStrategy::class.java) {
        override fun apply(view: NoteAttachmentDetailsView) {
            view.setVideoVisible(visible)
        }
    }

    /**
     * This is the last command class. Like the others, it only replays the stored flag through the
     * matching view method and does no work of its own.
     */
    inner class ApplyFullscreenModeCommand internal constructor(val isFullscreenEnabled: Boolean) :
        ViewCommand<NoteAttachmentDetailsView>(
            "applyFullscreenMode",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: NoteAttachmentDetailsView) {
            view.applyFullscreenMode(isFullscreenEnabled)
        }
    }
}
