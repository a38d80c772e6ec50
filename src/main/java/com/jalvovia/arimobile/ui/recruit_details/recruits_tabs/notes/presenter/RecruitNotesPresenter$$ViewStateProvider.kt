/*
 * Each getViewState call hands Moxy a new RecruitNotesView$$State. As a result, separate calls
 * never share the state that records and replays commands for the views.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.presenter

import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.view.`RecruitNotesView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the RecruitNotesView$$State that records commands for RecruitNotesPresenter's views.
 */
open class `RecruitNotesPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RecruitNotesView$$State`()
    }
}
