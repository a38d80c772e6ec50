/*
 * Runs sign-in by serving as the repository's login listener and turning its callbacks into view
 * commands. On first attach it registers itself and starts service configuration. When
 * configuration completes, it either starts a login or, if an authorization already exists,
 * finishes login from that state. A login success leads to a user-info fetch, and the user-info
 * finish event moves the view to the main activity. Failures go to analytics with a shortened
 * message and appear as an alert, except that the first user-info failure after a restore retries
 * login.
 */
package com.jalvovia.arimobile.ui.auth.presenter

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.jalvovia.arimobile.data.auth.AuthEvent
import com.jalvovia.arimobile.data.auth.AuthException
import com.jalvovia.arimobile.data.auth.AuthLoginListener
import com.jalvovia.arimobile.data.auth.AuthRepository
import com.jalvovia.arimobile.di.services.OrganizationService
import com.jalvovia.arimobile.di.services.UserInfoService
import com.jalvovia.arimobile.service.analytics.AnalyticsEvents
import com.jalvovia.arimobile.service.analytics.IAnalyticsService
import com.jalvovia.arimobile.ui.auth.AuthActivity
import com.jalvovia.arimobile.ui.auth.utils.ActivityRequest
import com.jalvovia.arimobile.ui.auth.view.AuthView
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class AuthPresenter(private val authRepository: AuthRepository,
                    private val userInfoService: UserInfoService,
                    private val organizationService: OrganizationService,
                    private val analyticsService: IAnalyticsService):
    MvpPresenter<AuthView>(),
    AuthLoginListener {

    /**
     * Set only when configuration finds an existing authorization, so the next user-info failure
     * retries login once instead of alerting.
     */
    private var restore: Boolean = false

    companion object {
        val TAG = "AuthPresenter"
    }

    override fun onStart(repository: AuthRepository, event: AuthEvent) {
        super.onStart(repository, event)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The listener is set before configuration starts, so the configuration and login
        // callbacks that follow reach this presenter.
        authRepository.setLoginListener(this)
        authRepository.startServiceConfig()
    }

    override fun onUserAgentRequest(repository: AuthRepository, intent: Intent) {
        Log.i(TAG, "User Agent Request!")

        // The view receives the intent with RC_AUTH as its request code.
        viewState.postValue(
            ActivityRequest(
                intent,
                AuthActivity.RC_AUTH
            )
        )
    }

    /**
     * This only fetches user info. Navigation waits for the AUTH_USER_INFO_FINISH event, which
     * onEvent handles.
     */
    override fun onSuccess(repository: AuthRepository, event: AuthEvent) {
        val description = event.description
        Log.i(TAG, description)
        Log.i(TAG, "Auth Success: $description")

        authRepository.fetchUserInfo(userInfoService, organizationService)
    }

    override fun onConfigurationComplete() {
        super.onConfigurationComplete()

        // A user without authorization goes through login. An authorized user skips it and goes
        // straight to finishLogin, with restore raised first.
        if (!authRepository.isAuthorized()) {
            authRepository.login(this)
        } else {
            restore = true
            authRepository.setLoginListener(this)
            authRepository.finishLogin()
        }
    }

    override fun onFailure(repository: AuthRepository, event: AuthEvent, ex: AuthException) {
        super.onFailure(repository, event, ex)

        val params = Bundle()
        params.putString("event_description", event.description)
        // Analytics keeps at most 90 characters of the message. A 200-character message is logged
        // as its first 90 characters, and a 40-character message is logged whole.
        val maxSize = 90
        val message: String = ex.localizedMessage
        val messageSize = Math.min(maxSize, ex.localizedMessage.length)
        params.putString(
            "event_message",
            message.substring(0, messageSize)
        )

        analyticsService.log(AnalyticsEvents.AuthFailed.description, params)

        // Only AUTH_USER_INFO_FAILED has a retry path, and only once per restore, because restore
        // is cleared before login is called again. Every other failure event shows the alert at
        // once.
        when (event) {
            AuthEvent.AUTH_USER_INFO_FAILED -> {
                if (restore) {
                    // Restored session: call login again
                    restore = false
                    authRepository.login(this)
                } else {
                    viewState.showAlert()
                }
            }
            else -> {
                viewState.showAlert()
            }
        }
    }

    override fun onEvent(repository: AuthRepository, event: AuthEvent) {
        super.onEvent(repository, event)

        val description = event.description
        // Apart from AUTH_USER_INFO_FINISH, which sends the view to the main activity, every event
        // is only logged.
        when (event) {
            AuthEvent.AUTH_SERVICE_DISCOVERY_START -> Log.i(TAG, "$description")
            AuthEvent.AUTH_USER_AUTH_START -> Log.i(TAG, "$description")
            AuthEvent.AUTH_USER_AUTH_FINISH -> Log.i(TAG, "$description")
            AuthEvent.AUTH_CODE_EXCHANGE_START -> Log.i(TAG, "$description")
            AuthEvent.AUTH_CODE_EXCHANGE_FINISH -> Log.i(TAG, "$description")
            AuthEvent.AUTH_USER_INFO_START -> Log.i(TAG, "$description")
            AuthEvent.AUTH_USER_INFO_FINISH -> {
                Log.i(TAG, "User Info finish: $description")
                viewState.goToMainActivity()
            }
            AuthEvent.AUTH_LOGIN_SUCCESS -> Log.i(TAG, "Auth Success: $description")
            else -> Log.i(TAG, description)
        }
    }

    /**
     * Starts login again with this presenter as the listener and leaves the restore flag as it is.
     */
    fun login() {
        authRepository.login(this)
    }

    /**
     * Passes an activity result and its request code to the repository unchanged. The intent may
     * be null.
     */
    fun notifyUserAgent(data: Intent?, rc: Int) {
        authRepository.notifyUserAgentResponse(data, rc)
    }
}
