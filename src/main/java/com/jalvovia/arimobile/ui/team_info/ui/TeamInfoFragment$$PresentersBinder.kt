package com.jalvovia.arimobile.ui.team_info.ui

import com.jalvovia.arimobile.ui.team_info.presenter.TeamInfoPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy resolves this binder by the "$$PresentersBinder" class name suffix
class `TeamInfoFragment$$PresentersBinder` : moxy.PresenterBinder<TeamInfoFragment>() {

    /**
     * Lists the presenter field so Moxy can create and attach it.
     */
    override fun getPresenterFields() = arrayListOf<PresenterField<in TeamInfoFragment>>(
        PresenterBinder()
    )

    inner class PresenterBinder : PresenterField<TeamInfoFragment>(
        "presenter",
        null,
        TeamInfoPresenter::class.java
    ) {

        // The cast holds because the field is declared with TeamInfoPresenter's class.
        override fun bind(target: TeamInfoFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as TeamInfoPresenter
        }

        override fun providePresenter(delegated: TeamInfoFragment) =
            delegated.providePresenter()
    }
}
