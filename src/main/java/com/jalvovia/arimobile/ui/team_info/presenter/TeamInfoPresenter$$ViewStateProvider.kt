package com.jalvovia.arimobile.ui.team_info.presenter

import com.jalvovia.arimobile.ui.team_info.view.`TeamInfoView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by its class name
open class `TeamInfoPresenter$$ViewStateProvider`: ViewStateProvider() {

    /**
     * Each call returns a new state instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TeamInfoView$$State`()
    }
}
