/*
 * Connects the fragment's presenter property to Moxy through one presenter field. Moxy calls
 * providePresenter on that field, which asks the fragment to build a
 * NoteAttachmentDetailsPresenter, and then calls bind to write the instance back into the
 * fragment.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.ui

import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.presenter.NoteAttachmentDetailsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `NoteAttachmentDetailsFragment$$PresentersBinder` : moxy.PresenterBinder<NoteAttachmentDetailsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in NoteAttachmentDetailsFragment>> {
        // Capacity 1 matches the single @InjectPresenter property the fragment declares.
        val list = ArrayList<PresenterField<in NoteAttachmentDetailsFragment>>(1)

        list.add(PresenterBinder())

        return list
    }

    inner class PresenterBinder : PresenterField<NoteAttachmentDetailsFragment>(
        "presenter",
        null,
        NoteAttachmentDetailsPresenter::class.java
    ) {
        override fun bind(
            target: NoteAttachmentDetailsFragment,
            presenter: MvpPresenter<*>?
        ) {
            // The cast throws for any presenter that is not a NoteAttachmentDetailsPresenter, and
            // also for null, because the target type is non-nullable.
            target.presenter = presenter as NoteAttachmentDetailsPresenter
        }

        override fun providePresenter(delegated: NoteAttachmentDetailsFragment): MvpPresenter<*> {
            // Building the presenter is left to the fragment, so its Koin dependencies and scoped
            // listener are resolved there.
            return delegated.providePresenter()
        }
    }
}
