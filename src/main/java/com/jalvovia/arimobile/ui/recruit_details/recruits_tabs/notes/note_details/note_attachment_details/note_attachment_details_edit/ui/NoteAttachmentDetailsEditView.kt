/*
 * Defines the one command the presenter can send to this screen. AddToEndStrategy keeps each call
 * in the view state's queue, so it is replayed in order when a view attaches again.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.note_attachment_details_edit.ui

import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.note_attachment_details_edit.presenter.NoteAttachmentDetailsEditPresenter

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndStrategy::class)
interface NoteAttachmentDetailsEditView : MvpView {

	fun setAttachmentVM(attachmentVM: NoteAttachmentDetailsEditPresenter.AttachmentEditVM)
}
