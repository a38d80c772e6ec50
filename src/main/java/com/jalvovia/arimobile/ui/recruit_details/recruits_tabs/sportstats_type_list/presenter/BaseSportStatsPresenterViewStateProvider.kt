/*
 * Gives Moxy a fresh SportStatsView$$State each time BaseSportStatsPresenter needs a view state,
 * so its view commands are queued and replayed.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.presenter

import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.view.`SportStatsView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BaseSportStatsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `SportStatsView$$State`()
}
