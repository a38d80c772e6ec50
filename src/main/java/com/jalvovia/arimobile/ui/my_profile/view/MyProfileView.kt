/*
 * Declares what a presenter can tell the profile screen: user details, a loading flag and an
 * optional avatar, each queued for replay.
 */
package com.jalvovia.arimobile.ui.my_profile.view

import android.graphics.Bitmap

import com.jalvovia.arimobile.domain.entity.user.UserDetails

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndStrategy::class)
interface MyProfileView : MvpView {
    fun setUserDetails(userDetails: UserDetails)

    fun setLoading(loading: Boolean)

    fun setAvatar(avatar: Bitmap?)
}
