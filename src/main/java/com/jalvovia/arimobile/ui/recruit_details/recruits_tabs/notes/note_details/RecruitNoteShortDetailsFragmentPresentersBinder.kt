/*
 * Tells Moxy how to attach a presenter to the fragment: one presenter field, named presenter with
 * a null tag, is created through the fragment's providePresenter and stored by casting it into the
 * fragment's presenter property.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `RecruitNoteShortDetailsFragment$$PresentersBinder` : moxy.PresenterBinder<RecruitNoteShortDetailsFragment>() {
    override fun getPresenterFields(): List<PresenterField<in RecruitNoteShortDetailsFragment>> = listOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<RecruitNoteShortDetailsFragment>("presenter", null, RecruitNoteShortDetailsPresenter::class.java) {
        override fun bind(target: RecruitNoteShortDetailsFragment, presenter: MvpPresenter<*>) {
            // The cast relies on the presenter having come from providePresenter below.
            target.presenter = presenter as RecruitNoteShortDetailsPresenter
        }

        override fun providePresenter(delegated: RecruitNoteShortDetailsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
