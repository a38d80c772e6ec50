/*
 * Supplies the presenter's view state: each getViewState call builds a new AuthView$$State that
 * records view commands and replays them.
 */
package com.jalvovia.arimobile.ui.auth.presenter

import com.jalvovia.arimobile.ui.auth.view.`AuthView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AuthPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AuthView$$State`()
    }
}
