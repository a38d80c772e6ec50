/*
 * Tells Moxy about the fragment's single presenter field, named "presenter", with a null tag and
 * type RecruitDetailsPresenter. Moxy creates the presenter through the fragment's
 * providePresenter.
 */
package com.jalvovia.arimobile.ui.recruit_details

import com.jalvovia.arimobile.ui.recruit_details.presenter.RecruitDetailsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `RecruitDetailsFragment$$PresentersBinder` : moxy.PresenterBinder<RecruitDetailsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in RecruitDetailsFragment>> {
        val presenters = ArrayList<PresenterField<in RecruitDetailsFragment>>(1)
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder :
        PresenterField<RecruitDetailsFragment>(
            "presenter",
            null,
            RecruitDetailsPresenter::class.java
        ) {
        override fun bind(
            target: RecruitDetailsFragment,
            presenter: MvpPresenter<*>,
        ) {
            // This cast throws if Moxy hands over a presenter of another type.
            target.presenter = presenter as RecruitDetailsPresenter
        }

        override fun providePresenter(delegated: RecruitDetailsFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
