/*
 * Sits between the presenter and the attached RecruitsView instances. Each method wraps its
 * arguments in a command, passes it to viewCommands.beforeApply, forwards the call to every
 * attached view, then calls afterApply. Since every command uses AddToEndStrategy, each one is
 * appended to the queue before delivery, so calls made while no view is attached are kept and
 * replayed in order later. The inner command classes hold the arguments and repeat the same call
 * in apply, which is what replay runs.
 */
package com.jalvovia.arimobile.ui.recruits.view

import com.jalvovia.arimobile.data.recruit_list_item.RecruitListItem

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy

open class `RecruitsView$$State`: MvpViewState<RecruitsView>(), RecruitsView {
    override fun setLoading(isLoading: Boolean) {
        val command = SetLoadingCommand(isLoading)
        // beforeApply comes before the no-view check so the command is queued even when nothing is
        // attached yet.
        viewCommands.beforeApply(command)

        // With no view attached the call ends here, and the queued command reaches the next view
        // that attaches.
        if (hasNotView()) {
            return
        }
        // Each attached view receives the call, not just the first.
        for (view in views) {
            view.setLoading(isLoading)
        }

        // afterApply lets the strategy adjust the queue once delivery is done.
        viewCommands.afterApply(command)
    }

    override fun setSubtitle(subtitle: String) {
        val command = SetSubtitleCommand(subtitle)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setSubtitle(subtitle)
        }

        viewCommands.afterApply(command)
    }

    override fun setTitle(title: String) {
        val command = SetTitleCommand(title)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setTitle(title)
        }

        viewCommands.afterApply(command)
    }

    override fun resetRecruits() {
        // The command carries no data, so replaying it only clears the list again.
        val command = ResetRecruitsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.resetRecruits()
        }

        viewCommands.afterApply(command)
    }

    override fun addRecruits(recruits: List<RecruitListItem>, reset: Boolean) {
        // The command keeps both the items and the reset flag, so a replay adds the same items
        // with the same reset choice.
        val command = AddRecruitsCommand(recruits, reset)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.addRecruits(recruits, reset)
        }

        viewCommands.afterApply(command)
    }

    override fun setRecruitsLoading(value: Boolean) {
        val command = SetRecruitsLoadingCommand(value)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setRecruitsLoading(value)
        }

        viewCommands.afterApply(command)
    }

    override fun setIsLastPage(value: Boolean) {
        val command = SetIsLastPageCommand(value)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setIsLastPage(value)
        }

        viewCommands.afterApply(command)
    }

    override fun setTotal(value: Int) {
        val command = SetTotalCommand(value)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.setTotal(value)
        }

        viewCommands.afterApply(command)
    }

    override fun removeRecruit(position: Int) {
        // The index is stored as given and replayed after every command queued before it. Example:
        // addRecruits followed by removeRecruit(2) while detached gives a new view the items
        // first, then removes index 2.
        val command = RemoveRecruitCommand(position)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.removeRecruit(position)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The method name and strategy class passed to ViewCommand identify the command in the queue,
     * and apply repeats the matching view call with the stored argument.
     */
    inner class SetLoadingCommand(@JvmField val isLoading: Boolean):ViewCommand<RecruitsView>("setLoading", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitsView) {
            view.setLoading(isLoading)
        }
    }
    inner class SetSubtitleCommand(@JvmField val subtitle: String):ViewCommand<RecruitsView>("setSubtitle", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitsView) {
            view.setSubtitle(subtitle)
        }
    }
    inner class SetTitleCommand(@JvmField val title: String):ViewCommand<RecruitsView>("setTitle", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitsView) {
            view.setTitle(title)
        }
    }
    inner class ResetRecruitsCommand():ViewCommand<RecruitsView>("resetRecruits", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitsView) {
            view.resetRecruits()
        }
    }
    /**
     * Both fields are stored so apply can pass them back unchanged in a single call.
     */
    inner class AddRecruitsCommand(@JvmField val recruits: List<RecruitListItem>, @JvmField val reset: Boolean):ViewCommand<RecruitsView>("addRecruits", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitsView) {
            view.addRecruits(recruits, reset)
        }
    }
    inner class SetRecruitsLoadingCommand(@JvmField val value: Boolean):ViewCommand<RecruitsView>("setRecruitsLoading", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitsView) {
            view.setRecruitsLoading(value)
        }
    }
    inner class SetIsLastPageCommand(@JvmField val value: Boolean):ViewCommand<RecruitsView>("setIsLastPage", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitsView) {
            view.setIsLastPage(value)
        }
    }
    inner class SetTotalCommand(@JvmField val value: Int):ViewCommand<RecruitsView>("setTotal", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitsView) {
            view.setTotal(value)
        }
    }
    /**
     * Replaying this calls removeRecruit with the position first given, whatever the list holds by
     * then.
     */
    inner class RemoveRecruitCommand(@JvmField val position: Int):ViewCommand<RecruitsView>("removeRecruit", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitsView) {
            view.removeRecruit(position)
        }
    }
}
