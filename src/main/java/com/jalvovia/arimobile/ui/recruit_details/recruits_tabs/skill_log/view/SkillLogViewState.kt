/*
 * Implements SkillLogView as a Moxy view state. Each call wraps its arguments in a command,
 * records it in the command queue, forwards it to every attached view, then marks it applied.
 * Because AddToEndStrategy appends every command, a view that attaches later replays all of them
 * in call order.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.view

import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.adapter.SkillLogGroup

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy

class `SkillLogView$$State` : MvpViewState<SkillLogView>(), SkillLogView {
    override fun setSkillLogData(groups: ArrayList<SkillLogGroup>) {
        val command = SetSkillLogDataCommand(groups)
        viewCommands.beforeApply(command)

        // With no view attached, the command has still been queued by beforeApply, so it reaches
        // the next view that attaches.
        if (hasNotView()) return

        views.forEach {
            it.setSkillLogData(
                groups = groups
            )
        }

        // afterApply is reached only once every attached view has received the call.
        viewCommands.afterApply(command)
    }

    override fun setLoading(loading: Boolean) {
        val command = SetLoadingCommand(loading)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.setLoading(
                loading = loading
            )
        }

        viewCommands.afterApply(command)
    }


    inner class SetSkillLogDataCommand(val groups: ArrayList<SkillLogGroup>)
        : ViewCommand<SkillLogView>("setSkillLogData",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: SkillLogView) {
            view.setSkillLogData(
                groups = groups
            )
        }
    }

    inner class SetLoadingCommand(val loading: Boolean)
        : ViewCommand<SkillLogView>("setLoading",
            AddToEndStrategy::class.java
        ) {
        override fun apply(view: SkillLogView) {
            view.setLoading(
                loading = loading
            )
        }
    }

}
