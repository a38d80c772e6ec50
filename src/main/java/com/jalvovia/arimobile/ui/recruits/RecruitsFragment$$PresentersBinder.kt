package com.jalvovia.arimobile.ui.recruits

import com.jalvovia.arimobile.ui.recruits.presenter.RecruitsPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy resolves this binder by the "$$PresentersBinder" class name suffix
class `RecruitsFragment$$PresentersBinder` : moxy.PresenterBinder<RecruitsFragment>() {

    /**
     * Lists the presenter field so Moxy can create and attach it.
     */
    override fun getPresenterFields() = arrayListOf<PresenterField<in RecruitsFragment>>(
        PresenterBinder()
    )

    inner class PresenterBinder : PresenterField<RecruitsFragment>(
        "presenter",
        null,
        RecruitsPresenter::class.java
    ) {

        // The cast holds because the field is declared with RecruitsPresenter's class.
        override fun bind(target: RecruitsFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as RecruitsPresenter
        }

        override fun providePresenter(delegated: RecruitsFragment) =
            delegated.providePresenter()
    }
}
