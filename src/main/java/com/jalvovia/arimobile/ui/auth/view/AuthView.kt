/*
 * Declares the three commands the auth presenter sends to its screen. Each is kept as the single
 * latest command of its kind and is replayed when a view attaches again.
 */
package com.jalvovia.arimobile.ui.auth.view

import com.jalvovia.arimobile.ui.auth.utils.ActivityRequest
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

interface AuthView: MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun postValue(activityRequest: ActivityRequest)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showAlert()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun goToMainActivity()
}
