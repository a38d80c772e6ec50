/*
 * Bootstraps the process: onCreate starts Koin with the app's dependency modules, relaxes the
 * StrictMode thread policy, and publishes the Application instance through a static context. The
 * companion holds one shared error dialog. showErrorDialog reads currentActivity off that context,
 * and only MainActivity fills that in and clears it, so the dialog can appear only while a
 * MainActivity is tracked. The showing check runs on the calling thread, and the dialog is built
 * and shown on that activity's UI thread.
 */
package com.jalvovia.arimobile

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.os.StrictMode
import android.widget.Button
import com.jalvovia.arimobile.di.modules.commonModule
import com.jalvovia.arimobile.di.modules.mAuthRepositoryModule
import com.jalvovia.arimobile.di.modules.mNetworkModule
import com.jalvovia.arimobile.di.modules.mServicesModule
import com.jalvovia.arimobile.di.modules.mViewModelFactoryModule
import com.jalvovia.arimobile.di.modules.presentersModule
import com.jalvovia.arimobile.di.modules.useCasesModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class AriApplication : Application() {

    /**
     * MainActivity writes this in onCreate and clears it in onDestroy only if it still points at
     * that instance. showErrorDialog reads it to find a host for the dialog.
     */
    var currentActivity: Activity? = null

    companion object {
        lateinit var context: Context

        /**
         * Each new dialog replaces this. The isShowing checks against it keep at most one error
         * dialog up at a time.
         */
        var alertDialog: AlertDialog? = null

        fun showErrorDialog() {
            if (alertDialog == null || !alertDialog!!.isShowing) {
                // context is set in onCreate, so calling this earlier throws for an uninitialized
                // lateinit. currentActivity is null until an activity assigns it, and again once
                // MainActivity is destroyed.
                val activity = (context as AriApplication).currentActivity
                // With any other activity type, or none, the error is silently dropped.
                if (activity != null && activity is MainActivity) {
                    activity.runOnUiThread {
                        // Another thread's call may have shown one since the check above.
                        if (alertDialog?.isShowing == true) return@runOnUiThread
                        val builder = AlertDialog.Builder(activity)
                        val inflater = activity.layoutInflater
                        // The layout needs a Button with id okButton. Without it the lookup gives
                        // null and setOnClickListener below throws.
                        val dialogLayout = inflater.inflate(R.layout.error_bad_response_layout, null)
                        val dialogCloseButton = dialogLayout.findViewById<Button>(R.id.okButton)

                        // The field is read at click time, so this dismisses whichever dialog is
                        // current, which is this one while it is showing.
                        dialogCloseButton.setOnClickListener { alertDialog?.dismiss() }

                        builder.setView(dialogLayout)
                        alertDialog = builder.create()
                        alertDialog?.show()
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        loadKoin()
        // permitAll turns off every thread-policy check, so disk and network access on the main
        // thread go unflagged.
        val policy: StrictMode.ThreadPolicy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        context = this
    }

    private fun loadKoin() {
        startKoin {
            // Below ERROR, Koin 2.2.3 times module loading with a kotlin.time call missing from this stdlib.
            androidLogger(Level.ERROR)
            androidContext(this@AriApplication)
            // Koin loads all these modules as one list. A definition requested by qualifier, such
            // as named("authRepository") in MainActivity, must be in one of them or injection
            // fails when first resolved.
            modules(
                listOf(
                    mAuthRepositoryModule,
                    mNetworkModule,
                    mServicesModule,
                    mViewModelFactoryModule,
                    useCasesModule,
                    presentersModule,
                    commonModule
                )
            )
        }
    }
}
