/*
 * Sits between the presenter and its views. Each AuthView call is wrapped in a command, recorded
 * through viewCommands, sent to every attached view, and then marked as applied. beforeApply runs
 * before the hasNotView check, so a command issued while no view is attached is still recorded and
 * replayed when a view attaches.
 */
package com.jalvovia.arimobile.ui.auth.view

import com.jalvovia.arimobile.ui.auth.utils.ActivityRequest
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

open class `AuthView$$State`: MvpViewState<AuthView>(), AuthView {

    override fun postValue(activityRequest: ActivityRequest) {
        val postValueCommand = PostValueCommand(activityRequest)
        viewCommands.beforeApply(postValueCommand)

        // Returning here skips both delivery and afterApply. The command stays recorded for the
        // next view that attaches.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.postValue(activityRequest)
        }

        viewCommands.afterApply(postValueCommand)
    }

    override fun showAlert() {
        val showAlertCommand = ShowAlertCommand()
        viewCommands.beforeApply(showAlertCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showAlert()
        }

        viewCommands.afterApply(showAlertCommand)
    }

    override fun goToMainActivity() {
        val goToMainActivityCommand = GoToMainActivityCommand()
        viewCommands.beforeApply(goToMainActivityCommand)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.goToMainActivity()
        }

        viewCommands.afterApply(goToMainActivityCommand)
    }

    /**
     * Each command's name and strategy match the AuthView annotations. AddToEndSingleStrategy
     * keeps only the latest command of each class, so a new postValue replaces the one before it.
     */
    inner class PostValueCommand(val activityRequest: ActivityRequest)
        : ViewCommand<AuthView>("postValue", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthView) {
            view.postValue(activityRequest)
        }
    }

    inner class ShowAlertCommand
        : ViewCommand<AuthView>("showAlert", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AuthView) {
            mvpView.showAlert()
        }
    }

    inner class GoToMainActivityCommand
        : ViewCommand<AuthView>("goToMainActivity", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: AuthView) {
            mvpView.goToMainActivity()
        }
    }
}
