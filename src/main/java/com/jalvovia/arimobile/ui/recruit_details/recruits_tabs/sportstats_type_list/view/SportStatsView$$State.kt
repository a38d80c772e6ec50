/*
 * Forwards every SportStatsView call to the views attached right now and also records it as a
 * command, so a view that attaches later gets the same calls in the same order. Each override
 * builds a command holding its arguments, passes it to viewCommands.beforeApply, delivers it to
 * each attached view, then calls afterApply. All four commands use AddToEndStrategy, under which
 * Moxy appends each command to the stored queue and keeps the older ones, so replay repeats the
 * whole call history.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.view

import com.jalvovia.arimobile.domain.entity.customfields.RecruitCustomFieldCell
import com.jalvovia.arimobile.domain.entity.sportstats.SportStatsGroupSubType

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy

class `SportStatsView$$State` : MvpViewState<SportStatsView>(), SportStatsView {
    override fun setSportStatsData(data: List<RecruitCustomFieldCell>) {
        val command = SetSportStatsDataCommand(data)
        // The command is queued before the no-view check, so calls made while detached are kept:
        // setLoading(true), setSportStatsData(a), setLoading(false) made with no view reach the
        // next view as true, a, false.
        viewCommands.beforeApply(command)

        // With no attached view, afterApply is skipped and the queue stays as beforeApply left it.
        if (hasNotView()) {
            return
        }

        views.forEach { it.setSportStatsData(data) }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps the same list reference passed to setSportStatsData, so replay shows the list's
     * contents at replay time.
     */
    inner class SetSportStatsDataCommand(val data: List<RecruitCustomFieldCell>) :
        ViewCommand<SportStatsView>("setSportStatsData", AddToEndStrategy::class.java) {
        override fun apply(view: SportStatsView) {
            view.setSportStatsData(data)
        }
    }

    override fun setLoading(loading: Boolean) {
        val command = SetLoadingCommand(loading)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.setLoading(loading) }

        viewCommands.afterApply(command)
    }

    inner class SetLoadingCommand(val loading: Boolean) :
        ViewCommand<SportStatsView>("setLoading", AddToEndStrategy::class.java) {
        override fun apply(view: SportStatsView) {
            view.setLoading(loading)
        }
    }

    override fun dataLoaded(data: List<RecruitCustomFieldCell>) {
        val command = DataLoadedCommand(data)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.dataLoaded(data) }

        viewCommands.afterApply(command)
    }

    inner class DataLoadedCommand(val data: List<RecruitCustomFieldCell>) :
        ViewCommand<SportStatsView>("dataLoaded", AddToEndStrategy::class.java) {
        override fun apply(view: SportStatsView) {
            view.dataLoaded(data)
        }
    }

    override fun setSportStatsGroupSubTypeList(sportStatsGroupSubTypeList: List<SportStatsGroupSubType>) {
        val command = SetSportStatsGroupSubTypeListCommand(sportStatsGroupSubTypeList)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.setSportStatsGroupSubTypeList(sportStatsGroupSubTypeList) }

        viewCommands.afterApply(command)
    }

    inner class SetSportStatsGroupSubTypeListCommand(val sportStatsGroupSubTypeList: List<SportStatsGroupSubType>) :
        ViewCommand<SportStatsView>("setSportStatsGroupSubTypeList", AddToEndStrategy::class.java) {
        override fun apply(view: SportStatsView) {
            view.setSportStatsGroupSubTypeList(sportStatsGroupSubTypeList)
        }
    }

}
