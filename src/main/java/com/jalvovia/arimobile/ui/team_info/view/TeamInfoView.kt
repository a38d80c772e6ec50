/*
 * Moxy view contract through which a presenter pushes a team's text details, a loading flag and an
 * avatar bitmap to the screen, with every command queued under AddToEndStrategy.
 */
package com.jalvovia.arimobile.ui.team_info.view

import android.graphics.Bitmap
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

interface TeamInfoView : MvpView {

    /**
     * AddToEndStrategy appends each call to the view state queue, so all recorded calls replay in
     * order when a view reattaches.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun setTitle(title: String?)

    @StateStrategyType(AddToEndStrategy::class)
    fun setSportTitle(sportTitle: String?)

    @StateStrategyType(AddToEndStrategy::class)
    fun setMnemonic(mnemonic: String?)

    @StateStrategyType(AddToEndStrategy::class)
    fun setEmail(email: String?)

    @StateStrategyType(AddToEndStrategy::class)
    fun setLoading(loading: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun setAvatar(avatar: Bitmap?)

}
