/*
 * Tells Moxy that RecruitBioFragment has one presenter field. PresenterBinder obtains that
 * presenter from the fragment's providePresenter and assigns it to target.presenter.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.bio.ui

import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.bio.presenter.RecruitBioPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `RecruitBioFragment$$PresentersBinder` : moxy.PresenterBinder<RecruitBioFragment>() {
    inner class PresenterBinder :
        PresenterField<RecruitBioFragment>(
            "presenter",
            null,
            RecruitBioPresenter::class.java
        ) {
        override fun bind(
            target: RecruitBioFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because providePresenter always returns a RecruitBioPresenter.
            target.presenter = presenter as RecruitBioPresenter
        }

        override fun providePresenter(delegated: RecruitBioFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in RecruitBioFragment>> {
        // Capacity one matches the single presenter field added below.
        val presenters = ArrayList<PresenterField<in RecruitBioFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}
