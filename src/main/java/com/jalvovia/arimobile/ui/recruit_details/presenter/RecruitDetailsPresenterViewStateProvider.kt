/*
 * Gives Moxy the view-state object for RecruitDetailsPresenter, returning a new
 * `RecruitDetailsView$$State` on each request.
 */
package com.jalvovia.arimobile.ui.recruit_details.presenter

import com.jalvovia.arimobile.ui.recruit_details.view.`RecruitDetailsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RecruitDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RecruitDetailsView$$State`()
    }
}
