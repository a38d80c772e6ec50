/*
 * Gives Moxy a fresh RecruitBioView$$State whenever it needs a view state for RecruitBioPresenter.
 * Commands sent to viewState are therefore buffered and replayed to the views that attach.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.bio.presenter

import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.bio.view.`RecruitBioView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RecruitBioPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `RecruitBioView$$State`()
    }
}
