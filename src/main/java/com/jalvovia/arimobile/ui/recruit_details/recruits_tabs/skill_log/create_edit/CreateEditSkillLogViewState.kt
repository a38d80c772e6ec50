/*
 * Stands in for the view: each call becomes a command object that goes into Moxy's command queue
 * through beforeApply, is applied to every attached view, then reported through afterApply. When
 * no view is attached, the method returns after queueing, and the command waits until a view
 * attaches. The strategy class each command carries decides what the queue keeps. Add-to-end
 * commands stay and are replayed in order, while one-execution commands leave the queue once
 * applied.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.create_edit

import com.jalvovia.arimobile.data.skills.SkillListItem
import com.jalvovia.arimobile.data.skills.SkillValue

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `CreateEditSkillLogView$$State` : MvpViewState<CreateEditSkillLogView>(), CreateEditSkillLogView {
    override fun showError() {
        val command = ShowErrorCommand()
        // Queueing comes before the no-view check, so calls made while detached are kept; in the
        // other order they would be lost.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError()
        }

        // For the one-execution strategy this step removes the command from the queue. When no
        // view was attached this line is not reached, so the error stays queued and shows once on
        // the next attach.
        viewCommands.afterApply(command)
    }

    override fun setLoading(visible: Boolean) {
        val command = SetLoadingCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setLoading(visible)
        }

        // Every loading toggle stays queued, so a view that attaches later sees true and false in
        // the order they were called.
        viewCommands.afterApply(command)
    }

    override fun fillFields(
        title: String,
        comment: String?,
        skillLogList: List<SkillListItem>,
        skillValues: List<SkillValue>
    ) {
        // The arguments are kept in the command so that a replay passes the same title, comment
        // and lists to the new view.
        val command = FillFieldsCommand(
            title,
            comment,
            skillLogList,
            skillValues
        )
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.fillFields(title, comment, skillLogList, skillValues)
        }

        viewCommands.afterApply(command)
    }

    override fun setRemoveButton(visible: Boolean) {
        val command = SetRemoveButtonCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setRemoveButton(visible)
        }

        viewCommands.afterApply(command)
    }


    /**
     * The name string and strategy class given to ViewCommand match the method and the strategy
     * set on the interface.
     */
    inner class ShowErrorCommand constructor() :
        ViewCommand<CreateEditSkillLogView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CreateEditSkillLogView) {
            view.showError()
        }
    }

    inner class SetLoadingCommand constructor(val visible: Boolean) :
        ViewCommand<CreateEditSkillLogView>("setLoading", AddToEndStrategy::class.java) {
        override fun apply(view: CreateEditSkillLogView) {
            view.setLoading(visible)
        }
    }

    inner class FillFieldsCommand constructor(
        val title: String,
        val comment: String?,
        val skillLogList: List<SkillListItem>,
        val skillValues: List<SkillValue>
    ) :
        ViewCommand<CreateEditSkillLogView>("fillFields", AddToEndStrategy::class.java) {
        override fun apply(view: CreateEditSkillLogView) {
            view.fillFields(
                title, comment, skillLogList, skillValues
            )
        }
    }


    inner class SetRemoveButtonCommand constructor(val visible: Boolean) :
        ViewCommand<CreateEditSkillLogView>("setRemoveButton", AddToEndStrategy::class.java) {
        override fun apply(view: CreateEditSkillLogView) {
            view.setRemoveButton(visible)
        }
    }

}
