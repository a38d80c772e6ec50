/*
 * Relays each view call from the presenter to all attached views, and keeps a queue of commands
 * for views that attach later. Every method follows the same steps: wrap the argument in a
 * command, hand it to viewCommands.beforeApply, and return early when no view is attached;
 * otherwise call the method on every view, then call afterApply. Because beforeApply runs first, a
 * call made while the screen is detached is still recorded and can be replayed. afterApply lets
 * each command's strategy decide what stays queued after delivery.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details

import com.jalvovia.arimobile.data.note.dto.NoteDetails
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `RecruitNoteShortDetailsView$$State`: MvpViewState<RecruitNoteShortDetailsView>(), RecruitNoteShortDetailsView {

    /**
     * The command keeps its argument so the call can be replayed later with the same value.
     */
    inner class SetLoadingCommand(val loading: Boolean) : ViewCommand<RecruitNoteShortDetailsView>("setLoading", AddToEndStrategy::class.java) {
        /**
         * This is the replay path: the queue calls it on a newly attached view, passing the value
         * captured when setLoading was first called.
         */
        override fun apply(view: RecruitNoteShortDetailsView) {
            view.setLoading(loading)
        }
    }

    override fun setLoading(loading: Boolean) {
        val command = SetLoadingCommand(loading)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        // views holds every attached view, and each one receives the same argument; afterApply
        // runs only after all of them have it.
        views.forEach { it.setLoading(loading) }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val error: RecruitNoteShortDetailsPresenter.NoteShortDetailsError) : ViewCommand<RecruitNoteShortDetailsView>("showError", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitNoteShortDetailsView) {
            view.showError(error)
        }
    }

    override fun showError(error: RecruitNoteShortDetailsPresenter.NoteShortDetailsError) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.showError(error) }
        viewCommands.afterApply(command)
    }

    inner class SetNoteDetailsCommand(val noteDetails: NoteDetails) : ViewCommand<RecruitNoteShortDetailsView>("setNoteDetails", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitNoteShortDetailsView) {
             view.setNoteDetails(noteDetails)
        }
    }

    override fun setNoteDetails(noteDetails: NoteDetails) {
        val command = SetNoteDetailsCommand(noteDetails)
        viewCommands.beforeApply(command)

        if (hasNotView())
            return

        views.forEach { it.setNoteDetails(noteDetails) }
        viewCommands.afterApply(command)
    }

    /**
     * Carries no argument. Applied once, then dropped, so a returning view does not show the
     * dialog again.
     */
    inner class ShowDeleteConfirmationDialogCommand : ViewCommand<RecruitNoteShortDetailsView>("showDeleteConfirmationDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RecruitNoteShortDetailsView) {
            view.showDeleteConfirmationDialog()
        }
    }

    override fun showDeleteConfirmationDialog() {
        val command = ShowDeleteConfirmationDialogCommand()
        viewCommands.beforeApply(command)

        // With no view attached, the one-shot dialog command waits in the queue. afterApply is
        // what removes it, so it is skipped here until a view has actually shown the dialog.
        if(hasNotView())
            return

        views.forEach { it.showDeleteConfirmationDialog() }
        viewCommands.afterApply(command)
    }

    inner class UpdateAttachmentListCommand(val attachments: List<RecruitNoteShortDetailsPresenter.AttachmentVM>) : ViewCommand<RecruitNoteShortDetailsView>("updateAttachmentList", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitNoteShortDetailsView) {
            view.updateAttachmentList(attachments)
        }
    }

    /**
     * The command holds the list it was given, so a later replay passes that same list object.
     */
    override fun updateAttachmentList(attachments: List<RecruitNoteShortDetailsPresenter.AttachmentVM>) {
        val command = UpdateAttachmentListCommand(attachments)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { it.updateAttachmentList(attachments) }
        viewCommands.afterApply(command)
    }

    inner class UpdateAttachmentIndexCommand(val index: Int) : ViewCommand<RecruitNoteShortDetailsView>("updateAttachmentIndex", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitNoteShortDetailsView) {
            view.updateAttachmentIndex(index)
        }
    }

    /**
     * The index is passed on unchanged; nothing here checks it against the last attachment list
     * sent.
     */
    override fun updateAttachmentIndex(index: Int) {
        val command = UpdateAttachmentIndexCommand(index)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach { it.updateAttachmentIndex(index) }
        viewCommands.afterApply(command)
    }

}
