/*
 * Gives Moxy a new MyProfileView state object for the profile presenter to record commands into.
 */
package com.jalvovia.arimobile.ui.my_profile.presenter

import com.jalvovia.arimobile.ui.my_profile.view.`MyProfileView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by its class name
open class `MyProfilePresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `MyProfileView$$State`()
    }
}
