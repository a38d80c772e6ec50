/*
 * Records each setAttachmentVM call as a command so Moxy can replay it later, and delivers it at
 * once to any views that are attached.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.note_attachment_details_edit.ui

import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.note_attachment_details_edit.presenter.NoteAttachmentDetailsEditPresenter

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy

class `NoteAttachmentDetailsEditView$$State` : MvpViewState<NoteAttachmentDetailsEditView>(), NoteAttachmentDetailsEditView {

	override fun setAttachmentVM(attachmentVM: NoteAttachmentDetailsEditPresenter.AttachmentEditVM) {
		val command = SetAttachmentVMCommand(attachmentVM)
		// The strategy queues the command before delivery, so it is kept even when no view is
		// attached.
		viewCommands.beforeApply(command)

		// With no view attached, the call ends after queuing; the queued command is applied when a
		// view attaches.
		if (hasNotView()) return

		views.forEach {
			it.setAttachmentVM(attachmentVM)
		}

		viewCommands.afterApply(command)
	}

	/**
	 * Holds the model so that a replay passes the same object the presenter sent.
	 */
	inner class SetAttachmentVMCommand(@JvmField val attachmentVM: NoteAttachmentDetailsEditPresenter.AttachmentEditVM) : ViewCommand<NoteAttachmentDetailsEditView>("setAttachmentVM", AddToEndStrategy::class.java) {
		override fun apply(view: NoteAttachmentDetailsEditView) {
			view.setAttachmentVM(attachmentVM)
		}
	}
}
