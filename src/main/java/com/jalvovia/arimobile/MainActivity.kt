/*
 * Hosts the navigation graph and the bottom navigation bar, shows the bar only on a fixed set of
 * destinations, and runs logout. On creation it registers itself as the application's
 * currentActivity, so AriApplication.showErrorDialog can use it as the dialog host. It unregisters
 * on destruction only if it is still the one registered. logout passes a listener to the injected
 * AuthRepository. On success the listener clears the analytics user and restarts at AuthActivity
 * in a fresh task, while start and failure are only logged.
 */
package com.jalvovia.arimobile

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import com.jalvovia.arimobile.data.auth.AuthEvent
import com.jalvovia.arimobile.data.auth.AuthException
import com.jalvovia.arimobile.data.auth.AuthLogoutListener
import com.jalvovia.arimobile.data.auth.AuthRepository
import com.jalvovia.arimobile.ui.auth.AuthActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import moxy.MvpAppCompatActivity
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class MainActivity : MvpAppCompatActivity(R.layout.activity_main) {

    companion object {
        private var TAG: String = "MainActivity"
    }

    private lateinit var navController: NavController
    /**
     * Koin resolves this lazily under the qualifier authRepository on first access, which is a
     * logout call or the listener's success handler.
     */
    private val authRepository: AuthRepository by inject(named("authRepository"))

    /**
     * The object is created with the activity, so its callbacks capture this instance and can
     * start activities from it.
     */
    private val logoutListener: AuthLogoutListener = object : AuthLogoutListener {

        override fun onStart(authRepository: AuthRepository,
                             authEvent: AuthEvent) {
            super.onStart(authRepository, authEvent)
            Log.i(TAG, authEvent.description)
        }

        // The parameter is named repository, so authRepository below is the injected property, not
        // this argument.
        override fun onSuccess(repository: AuthRepository,
                               authEvent: AuthEvent) {
            super.onSuccess(repository, authEvent)
            Log.i(TAG, "Logout finish: ${authEvent.description}")

            authRepository.analyticsService.setUser(null)

            val intent = Intent(this@MainActivity, AuthActivity::class.java)
            // CLEAR_TASK with NEW_TASK removes every activity in the current task, this one
            // included, before AuthActivity starts, so Back cannot return to signed-in screens.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

        override fun onFailure(authRepository: AuthRepository,
                               authEvent: AuthEvent,
                               ex: AuthException) {
            super.onFailure(authRepository, authEvent, ex)
            Log.i(TAG, "Logout failure: ${authEvent.description}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (AriApplication.context as AriApplication).currentActivity = this

        // The layout must contain a view with id nav_host_fragment that hosts the navigation
        // graph.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // Taps on a bottom bar item navigate only when its menu item id matches a destination id
        // in the graph.
        NavigationUI.setupWithNavController(findViewById<BottomNavigationView>(R.id.bottom_navigation), navController)
        navController.addOnDestinationChangedListener { _, destination: NavDestination, _ ->
            val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)
            // The bottom bar is shown only on these five destinations. Any other destination,
            // including newly added ones, hides it.
            when (destination.id) {
                R.id.myProfileFragment -> bottomNavigation.visibility = View.VISIBLE
                R.id.recruitDetailsFragment -> bottomNavigation.visibility = View.VISIBLE
                R.id.recruitsFragment -> bottomNavigation.visibility = View.VISIBLE
                R.id.teamInfoFragment -> bottomNavigation.visibility = View.VISIBLE
                R.id.todosFragment -> bottomNavigation.visibility = View.VISIBLE
                else -> bottomNavigation.visibility = View.GONE
            }
        }
    }

    /**
     * The result of AuthRepository.logout is returned as is. The outcome arrives later through the
     * logoutListener callbacks.
     */
    fun logout() =
        authRepository.logout(logoutListener)

    /**
     * This is usable only after onCreate has run, since reading the lateinit earlier throws.
     */
    fun navController() = navController

    override fun onDestroy() {
        val app = AriApplication.context as AriApplication
        // The identity check keeps a newer MainActivity's registration when an older instance is
        // destroyed after the newer one has registered.
        if (app.currentActivity == this) app.currentActivity = null
        super.onDestroy()
    }

}
