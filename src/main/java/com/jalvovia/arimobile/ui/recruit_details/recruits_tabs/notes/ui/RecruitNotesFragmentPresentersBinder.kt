/*
 * Connects Moxy to RecruitNotesFragment's single presenter property. getPresenterFields lists one
 * PresenterField. Its providePresenter defers to the fragment's own factory, and its bind writes
 * the resulting presenter into the fragment's lateinit field.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.ui

import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.presenter.RecruitNotesPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy finds this binder by name, so the name has to stay as it is
class `RecruitNotesFragment$$PresentersBinder` : moxy.PresenterBinder<RecruitNotesFragment>() {
    override fun getPresenterFields(): List<PresenterField<in RecruitNotesFragment>> {
        // The capacity of 1 matches the one field that is added.
        val presenters = ArrayList<PresenterField<in RecruitNotesFragment>>(1)
        presenters += PresenterBinder()
        return presenters
    }

    /**
     * "presenter" is the fragment's field name, and the class fixes the expected presenter type.
     */
    inner class PresenterBinder : PresenterField<RecruitNotesFragment>("presenter",
            null, RecruitNotesPresenter::class.java) {

        override fun bind(target: RecruitNotesFragment, presenter: MvpPresenter<*>?) {
            // The cast throws ClassCastException if Moxy passes any other presenter type.
            target.presenter = presenter as RecruitNotesPresenter
        }

        override fun providePresenter(delegated: RecruitNotesFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
