/*
 * Buffers and forwards MyProfileView calls. Each method wraps its arguments in a command, records
 * it in the Moxy command queue, then calls every attached view. With no view attached, the command
 * stays queued and is replayed to the next view. The inner command classes hold the arguments and
 * call the same view method again when applied.
 */
package com.jalvovia.arimobile.ui.my_profile.view

import android.graphics.Bitmap

import com.jalvovia.arimobile.domain.entity.user.UserDetails

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy

class `MyProfileView$$State` : MvpViewState<MyProfileView>(), MyProfileView {

    override fun setUserDetails(userDetails: UserDetails) {
        val command = SetUserDetailsCommand(userDetails)
        // Recording happens before the view check, so the call is kept even when nothing is
        // attached.
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.setUserDetails(userDetails) }

        // Reached only after every attached view has received the call.
        viewCommands.afterApply(command)
    }

    override fun setLoading(loading: Boolean) {
        val command = SetLoadingCommand(loading)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.setLoading(loading) }

        viewCommands.afterApply(command)
    }

    override fun setAvatar(avatar: Bitmap?) {
        val command = SetAvatarCommand(avatar)
        viewCommands.beforeApply(command)

        if (hasNotView()) return
        views.forEach { it.setAvatar(avatar) }

        viewCommands.afterApply(command)
    }

    /**
     * The name and strategy tell the queue how to place this command, and the argument is kept for
     * replay.
     */
    inner class SetUserDetailsCommand(@JvmField val userDetails: UserDetails) :
        ViewCommand<MyProfileView>("setUserDetails", AddToEndStrategy::class.java) {

        override fun apply(view: MyProfileView) {
            view.setUserDetails(userDetails)
        }
    }

    inner class SetLoadingCommand(@JvmField val loading: Boolean) :
        ViewCommand<MyProfileView>("setLoading", AddToEndStrategy::class.java) {

        override fun apply(view: MyProfileView) {
            view.setLoading(loading)
        }
    }

    inner class SetAvatarCommand(@JvmField val avatar: Bitmap?) :
        ViewCommand<MyProfileView>("setAvatar", AddToEndStrategy::class.java) {

        override fun apply(view: MyProfileView) {
            view.setAvatar(avatar)
        }
    }
}
