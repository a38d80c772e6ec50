/*
 * Binds the fragment's presenter field for Moxy: getPresenterFields returns a single
 * PresenterField, whose providePresenter hands creation to the fragment's own factory method and
 * whose bind stores the created presenter back into the fragment.
 */
package com.jalvovia.arimobile.ui.my_profile.ui

import com.jalvovia.arimobile.ui.my_profile.presenter.MyProfilePresenter

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy resolves this binder by the "$$PresentersBinder" class name suffix
class `MyProfileFragment$$PresentersBinder` : moxy.PresenterBinder<MyProfileFragment>() {

    override fun getPresenterFields() = arrayListOf<PresenterField<in MyProfileFragment>>(
        PresenterBinder()
    )

    inner class PresenterBinder : PresenterField<MyProfileFragment>(
        "presenter",
        null,
        MyProfilePresenter::class.java
    ) {

        override fun bind(target: MyProfileFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy supplies any other presenter type.
            target.presenter = presenter as MyProfilePresenter
        }

        override fun providePresenter(delegated: MyProfileFragment) =
            delegated.providePresenter()
    }
}
