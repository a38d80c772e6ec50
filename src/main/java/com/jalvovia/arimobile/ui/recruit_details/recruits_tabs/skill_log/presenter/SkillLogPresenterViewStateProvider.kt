/*
 * Each call to getViewState hands Moxy a new `SkillLogView$$State`, and the presenter's viewState
 * calls go through that object.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.presenter

import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.view.`SkillLogView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SkillLogPresenter$$ViewStateProvider` : ViewStateProvider(){

    override fun getViewState(): MvpViewState<out MvpView> = `SkillLogView$$State`()
}
