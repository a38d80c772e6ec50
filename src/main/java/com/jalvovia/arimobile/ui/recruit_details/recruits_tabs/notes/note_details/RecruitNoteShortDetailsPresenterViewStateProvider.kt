package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves the view state provider by this name
class `RecruitNoteShortDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a new view state, so presenters never share commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RecruitNoteShortDetailsView$$State`()
    }
}
