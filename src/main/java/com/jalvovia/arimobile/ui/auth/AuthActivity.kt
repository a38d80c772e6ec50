/*
 * Hosts the sign-in screen as a Moxy view whose AuthPresenter is built from Koin-injected
 * repository and services. Through its AuthView methods, postValue hands an ActivityRequest to a
 * LiveData that the activity observes, which launches the carried intent for a result.
 * goToMainActivity replaces the task with MainActivity, and showAlert offers a retry that calls
 * login again. Results from launched activities go back to the presenter as either RC_FAIL or
 * RC_AUTH. onCreate must create the LiveData before any postValue call, since the field is
 * lateinit.
 */
package com.jalvovia.arimobile.ui.auth

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.auth.AuthRepository
import com.jalvovia.arimobile.di.services.OrganizationService
import com.jalvovia.arimobile.di.services.UserInfoService
import com.jalvovia.arimobile.service.analytics.IAnalyticsService
import com.jalvovia.arimobile.ui.auth.presenter.AuthPresenter
import com.jalvovia.arimobile.ui.auth.utils.ActivityRequest
import com.jalvovia.arimobile.ui.auth.view.AuthView
import moxy.MvpAppCompatActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class AuthActivity : MvpAppCompatActivity(R.layout.activity_auth), AuthView {

    /**
     * postValue may be called off the main thread, and the observer gets values on the main thread
     * while the activity is started; values posted before dispatch are merged, so only the last
     * one is seen.
     */
    private lateinit var activityObservable: MutableLiveData<ActivityRequest>
    @InjectPresenter
    lateinit var presenter: AuthPresenter
    private val authRepository: AuthRepository by inject(named("authRepository"))
    private val userInfoService: UserInfoService by inject(named("userInfoService"))
    private val organizationService: OrganizationService by inject(named("organizationService"))
    private val analyticsService: IAnalyticsService by inject()

    private val activityObserver = object : Observer<ActivityRequest> {
        override fun onChanged(activityRequest: ActivityRequest) {
            Log.i(TAG, "Activity request change observed")
            // A request without an intent launches nothing.
            if (activityRequest.intent == null) return
            startActivityForResult(activityRequest.intent, activityRequest.requestCode)
        }
    }

    companion object {
        private const val TAG = "AuthActivity"
        const val RC_FAIL = 0
        const val RC_AUTH = 100
    }

    /**
     * Moxy calls this to create the presenter; the lazy Koin delegates resolve their dependencies
     * on first access here.
     */
    @ProvidePresenter
    fun providePresenter() = AuthPresenter(
        authRepository,
        userInfoService,
        organizationService,
        analyticsService
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        activityObservable = MutableLiveData<ActivityRequest>()
        // Because the value is set before observing, it is dispatched to activityObserver as soon
        // as the activity starts.
        activityObservable.value = ActivityRequest()
        activityObservable.observe(this, activityObserver)
    }

    override fun postValue(activityRequest: ActivityRequest) {
        activityObservable.postValue(activityRequest)
    }

    override fun goToMainActivity() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // Clearing the task drops AuthActivity from the back stack, so Back from MainActivity
            // does not return to sign-in.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any code other than RC_FAIL counts as success: RESULT_OK (-1) becomes RC_AUTH, while
        // RESULT_CANCELED (0) matches RC_FAIL.
        when (resultCode) {
            RC_FAIL -> presenter.notifyUserAgent(data, RC_FAIL)
            else -> presenter.notifyUserAgent(data, RC_AUTH)
        }
    }

    override fun showAlert() {
        val dialogBuilder = AlertDialog.Builder(this)
        // Declared before the view so that the click listener can capture it; it is assigned by
        // create before the dialog can be shown or clicked.
        var alertDialog: AlertDialog? = null

        val view = layoutInflater.inflate(R.layout.error_layout, null).apply {
            val button = findViewById<Button>(R.id.okButton)
            button.setOnClickListener {
                // Starts login again through the presenter, then closes the dialog.
                presenter.login()
                alertDialog?.dismiss()
            }
        }
        dialogBuilder.setView(view)
        alertDialog = dialogBuilder.create()
        alertDialog?.show()
    }
}
