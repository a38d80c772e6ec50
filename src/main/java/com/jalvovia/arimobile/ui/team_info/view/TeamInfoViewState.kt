/*
 * Sits between TeamInfoPresenter and its views. Each TeamInfoView call is wrapped in a command
 * object, recorded in viewCommands, then forwarded to every attached view. The command classes
 * keep their arguments so the queue can replay them through apply on a view that attaches later.
 * All six commands use AddToEndStrategy, which appends each call to the queue and keeps it there
 * for replay.
 */
package com.jalvovia.arimobile.ui.team_info.view

import android.graphics.Bitmap

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy

/**
 * Implements TeamInfoView itself, so the presenter's viewState calls land here rather than
 * directly on the fragment.
 */
class `TeamInfoView$$State` : MvpViewState<TeamInfoView>(), TeamInfoView {

    override fun setTitle(title: String?) {
        val command = SetTitleCommand(title)
        // Recorded before the view check, so the call is kept and replayed even when no view is
        // attached yet.
        viewCommands.beforeApply(command)

        // With no view attached, afterApply is skipped and the command stays only in the queue.
        if (hasNotView()) return
        // Every attached view gets the call, not just one.
        views.forEach { it.setTitle(title) }

        // afterApply runs only once the views have been updated, so the strategy adjusts the queue
        // after the command has reached them.
        viewCommands.afterApply(command)
    }

    override fun setSportTitle(sportTitle: String?) {
        val command = SetSportTitleCommand(sportTitle)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.setSportTitle(sportTitle) }

        viewCommands.afterApply(command)
    }

    override fun setMnemonic(mnemonic: String?) {
        val command = SetMnemonicCommand(mnemonic)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.setMnemonic(mnemonic) }

        viewCommands.afterApply(command)
    }

    override fun setEmail(email: String?) {
        val command = SetEmailCommand(email)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.setEmail(email) }

        viewCommands.afterApply(command)
    }

    override fun setLoading(loading: Boolean) {
        // Under AddToEndStrategy both setLoading(true) and the later setLoading(false) stay
        // queued. A reattached view replays them in that order and ends with loading hidden.
        val command = SetLoadingCommand(loading)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.setLoading(loading) }

        viewCommands.afterApply(command)
    }

    override fun setAvatar(avatar: Bitmap?) {
        // The command keeps the Bitmap for as long as the command stays in the queue.
        val command = SetAvatarCommand(avatar)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.setAvatar(avatar) }

        viewCommands.afterApply(command)
    }

    /**
     * Holds the argument so the same call can be replayed on a reattached view.
     */
    inner class SetTitleCommand(@JvmField val title: String?) :
        ViewCommand<TeamInfoView>("setTitle", AddToEndStrategy::class.java) {

        override fun apply(view: TeamInfoView) {
            view.setTitle(title)
        }
    }

    /**
     * The first constructor argument is the command's tag, which matches the name of the view
     * method it replays.
     */
    inner class SetSportTitleCommand(@JvmField val sportTitle: String?) :
        ViewCommand<TeamInfoView>("setSportTitle", AddToEndStrategy::class.java) {

        override fun apply(view: TeamInfoView) {
            view.setSportTitle(sportTitle)
        }
    }

    inner class SetMnemonicCommand(@JvmField val mnemonic: String?) :
        ViewCommand<TeamInfoView>("setMnemonic", AddToEndStrategy::class.java) {

        override fun apply(view: TeamInfoView) {
            view.setMnemonic(mnemonic)
        }
    }

    inner class SetEmailCommand(@JvmField val email: String?) :
        ViewCommand<TeamInfoView>("setEmail", AddToEndStrategy::class.java) {

        override fun apply(view: TeamInfoView) {
            view.setEmail(email)
        }
    }

    inner class SetLoadingCommand(@JvmField val loading: Boolean) :
        ViewCommand<TeamInfoView>("setLoading", AddToEndStrategy::class.java) {

        override fun apply(view: TeamInfoView) {
            view.setLoading(loading)
        }
    }

    inner class SetAvatarCommand(@JvmField val avatar: Bitmap?) :
        ViewCommand<TeamInfoView>("setAvatar", AddToEndStrategy::class.java) {

        /**
         * A null avatar is replayed as null too, so the fragment hides the image again.
         */
        override fun apply(view: TeamInfoView) {
            view.setAvatar(avatar)
        }
    }
}
