/*
 * Implements the bio view's Moxy state by hand. Each call wraps its argument in a command, records
 * it before delivery, forwards it to every attached view, then marks it applied.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.bio.view

import com.jalvovia.arimobile.domain.entity.customfields.RecruitCustomFieldCell
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy

// Moxy resolves the view state class by this name
class `RecruitBioView$$State` : MvpViewState<RecruitBioView>(), RecruitBioView {

    override fun setBioData(list: List<RecruitCustomFieldCell>) {
        val command = SetBioDataCommand(list)
        viewCommands.beforeApply(command)

        // When no view is attached, the command recorded by beforeApply is kept, so a view that
        // attaches later still receives it.
        if(hasNotView()){
            return
        }

        views.forEach { it.setBioData(list) }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the list so the command can be reapplied to a view that attaches later.
     */
    inner class SetBioDataCommand(val list: List<RecruitCustomFieldCell>): ViewCommand<RecruitBioView>("setBioData", AddToEndStrategy::class.java){
        override fun apply(view: RecruitBioView) {
            view.setBioData(list)
        }
    }

    override fun setLoading(isLoading: Boolean) {
        val command = SetLoadingCommand(isLoading)
        viewCommands.beforeApply(command)

        if(hasNotView()){
            return
        }

        views.forEach { it.setLoading(isLoading) }
        viewCommands.afterApply(command)
    }

    inner class SetLoadingCommand(val isLoading: Boolean): ViewCommand<RecruitBioView>("setLoading", AddToEndStrategy::class.java){
        override fun apply(view: RecruitBioView) {
            view.setLoading(isLoading)
        }
    }
}
