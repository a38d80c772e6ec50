/*
 * Gives Moxy the view state for this presenter; each call returns a new queue-backed
 * CreateEditSkillLogView$$State.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.create_edit

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CreateEditSkillLogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `CreateEditSkillLogView$$State`()
}
