package com.jalvovia.arimobile.ui.recruits.presenter

import com.jalvovia.arimobile.ui.recruits.view.`RecruitsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the RecruitsView$$State that records commands for RecruitsPresenter's views.
 */
open class `RecruitsPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RecruitsView$$State`()
    }
}
