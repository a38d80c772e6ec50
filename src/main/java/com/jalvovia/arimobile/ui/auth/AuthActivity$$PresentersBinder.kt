package com.jalvovia.arimobile.ui.auth

import com.jalvovia.arimobile.ui.auth.presenter.AuthPresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy resolves this binder by the "$$PresentersBinder" class name suffix
class `AuthActivity$$PresentersBinder` : moxy.PresenterBinder<AuthActivity>() {

    /**
     * Lists the presenter field so Moxy can create and attach it.
     */
    override fun getPresenterFields() = arrayListOf<PresenterField<in AuthActivity>>(
        PresenterBinder()
    )

    inner class PresenterBinder : PresenterField<AuthActivity>(
        "presenter",
        null,
        AuthPresenter::class.java
    ) {

        // The cast holds because the field is declared with AuthPresenter's class.
        override fun bind(target: AuthActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AuthPresenter
        }

        override fun providePresenter(delegated: AuthActivity) =
            delegated.providePresenter()
    }
}
