/*
 * Links the fragment's presenter field to Moxy. It reports one presenter field whose
 * providePresenter hands creation to the fragment's own factory method. Its bind casts the
 * presenter Moxy returns and stores it in the fragment.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.note_attachment_details_edit.ui

import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.note_attachment_details_edit.presenter.NoteAttachmentDetailsEditPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Binder for [NoteAttachmentDetailsEditFragment]
 */
class `NoteAttachmentDetailsEditFragment$$PresentersBinder` :
	moxy.PresenterBinder<NoteAttachmentDetailsEditFragment>() {

	override fun getPresenterFields(): MutableList<PresenterField<in NoteAttachmentDetailsEditFragment>> {
		return mutableListOf(PresenterBinder())
	}

	inner class PresenterBinder :
		PresenterField<NoteAttachmentDetailsEditFragment>("presenter", null,
			NoteAttachmentDetailsEditPresenter::class.java) {

		override fun bind(target: NoteAttachmentDetailsEditFragment,
						  presenter: MvpPresenter<*>) {
			// The cast only holds because the field is declared with
			// NoteAttachmentDetailsEditPresenter as its presenter class.
			target.presenter = presenter as NoteAttachmentDetailsEditPresenter
		}

		override fun providePresenter(delegated: NoteAttachmentDetailsEditFragment): MvpPresenter<*> =
			delegated.providePresenter()
	}
}
