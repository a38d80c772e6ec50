package com.jalvovia.arimobile.data.auth

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.jalvovia.arimobile.di.modules.ApiConfig
import com.jalvovia.arimobile.di.services.OrganizationService
import com.jalvovia.arimobile.di.services.UserInfoService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnIO
import com.jalvovia.arimobile.service.analytics.AnalyticsEvents
import com.jalvovia.arimobile.service.analytics.IAnalyticsService
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.connectivity.ConnectionBuilder
import okhttp3.Interceptor
import java.net.HttpURLConnection
import java.net.URL

/**
 * Signs the user in through AppAuth (OpenID discovery, code flow with PKCE, code exchange) and keeps
 * the authorization state in SharedPreferences, so a new start finds it. Every listener callback
 * arrives on the main thread.
 */
class AuthRepository(private val application: Application,
                     val analyticsService: IAnalyticsService) {

    companion object {
        private const val TAG = "AuthRepository"
        private const val PREFS_NAME = "auth"
        private const val KEY_STATE = "stateJson"
        private const val CLIENT_ID = "ari-mobile"
        private const val REDIRECT_URI = "com.jalvovia.arimobile:/oauth2redirect"
        private const val RC_AUTH = 100
        private val SCOPES = arrayOf("openid", "profile", "offline_access")
    }

    private val prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Read by the access-token interceptor on the io threads.
     */
    @Volatile
    private var authState: AuthState =
        prefs.getString(KEY_STATE, null)?.let { AuthState.jsonDeserialize(it) } ?: AuthState()

    private var serviceConfiguration: AuthorizationServiceConfiguration? = null
    private var listener: AuthLoginListener? = null

    private val issuer: Uri
        get() = Uri.parse(ApiConfig.issuer)

    /**
     * AppAuth opens https connections only. An http issuer (a local stand-in) gets plain
     * connections and no https check of the token issuer; an https issuer keeps AppAuth's defaults.
     */
    private val httpConnectionBuilder = ConnectionBuilder { uri ->
        (URL(uri.toString()).openConnection() as HttpURLConnection).apply {
            connectTimeout = 15000
            readTimeout = 10000
            instanceFollowRedirects = false
        }
    }

    private val authService: AuthorizationService by lazy {
        val configuration = if (issuer.scheme == "http") {
            AppAuthConfiguration.Builder()
                .setConnectionBuilder(httpConnectionBuilder)
                .setSkipIssuerHttpsCheck(true)
                .build()
        } else {
            AppAuthConfiguration.DEFAULT
        }
        AuthorizationService(application, configuration)
    }

    fun setLoginListener(listener: AuthLoginListener) {
        this.listener = listener
    }

    /**
     * Fetches the issuer's discovery document and ends in onConfigurationComplete.
     */
    fun startServiceConfig() {
        listener?.onEvent(this, AuthEvent.AUTH_SERVICE_DISCOVERY_START)

        val callback = AuthorizationServiceConfiguration.RetrieveConfigurationCallback { config, ex ->
            if (config == null) {
                listener?.onFailure(this, AuthEvent.AUTH_SERVICE_DISCOVERY_FAILED,
                    AuthException(messageOf(ex, "Service discovery failed")))
            } else {
                serviceConfiguration = config
                listener?.onEvent(this, AuthEvent.AUTH_SERVICE_DISCOVERY_FINISH)
                listener?.onConfigurationComplete()
            }
        }

        if (issuer.scheme == "http") {
            val discoveryUri = issuer.buildUpon()
                .appendPath(AuthorizationServiceConfiguration.WELL_KNOWN_PATH)
                .appendPath(AuthorizationServiceConfiguration.OPENID_CONFIGURATION_RESOURCE)
                .build()
            AuthorizationServiceConfiguration.fetchFromUrl(discoveryUri, callback, httpConnectionBuilder)
        } else {
            AuthorizationServiceConfiguration.fetchFromIssuer(issuer, callback)
        }
    }

    fun isAuthorized(): Boolean = authState.isAuthorized

    /**
     * Hands the browser intent to the listener through onUserAgentRequest. Without a configuration
     * (discovery failed before) discovery runs again, and its onConfigurationComplete leads back here.
     */
    fun login(listener: AuthLoginListener) {
        this.listener = listener
        val config = serviceConfiguration
        if (config == null) {
            startServiceConfig()
            return
        }
        listener.onEvent(this, AuthEvent.AUTH_USER_AUTH_START)

        val request = AuthorizationRequest.Builder(
            config,
            CLIENT_ID,
            ResponseTypeValues.CODE,
            Uri.parse(REDIRECT_URI)
        ).setScopes(*SCOPES).build()

        try {
            listener.onUserAgentRequest(this, authService.getAuthorizationRequestIntent(request))
        } catch (ex: ActivityNotFoundException) {
            // AppAuth finds no browser to open the request in
            listener.onFailure(this, AuthEvent.AUTH_USER_AUTH_FAILED,
                AuthException(messageOf(ex, "No browser found")))
        }
    }

    /**
     * Continues a stored authorization: refreshes the tokens when they have expired, then reports
     * onSuccess.
     */
    fun finishLogin() {
        authState.performActionWithFreshTokens(authService) { _, _, ex ->
            writeState(authState)
            if (ex != null) {
                listener?.onFailure(this, AuthEvent.AUTH_TOKEN_REFRESH_FAILED,
                    AuthException(messageOf(ex, "Token refresh failed")))
            } else {
                listener?.onSuccess(this, AuthEvent.AUTH_LOGIN_SUCCESS)
            }
        }
    }

    /**
     * rc is 100 when the browser step returned RESULT_OK, 0 when it was canceled.
     */
    fun notifyUserAgentResponse(data: Intent?, rc: Int) {
        val response = data?.let { AuthorizationResponse.fromIntent(it) }
        if (rc != RC_AUTH || response == null) {
            val ex = data?.let { AuthorizationException.fromIntent(it) }
            listener?.onFailure(this, AuthEvent.AUTH_USER_AUTH_FAILED,
                AuthException(messageOf(ex, "Authorization canceled")))
            return
        }

        authState = AuthState(response, null)
        listener?.onEvent(this, AuthEvent.AUTH_USER_AUTH_FINISH)

        listener?.onEvent(this, AuthEvent.AUTH_CODE_EXCHANGE_START)
        authService.performTokenRequest(response.createTokenExchangeRequest()) { tokenResponse, ex ->
            authState.update(tokenResponse, ex)
            writeState(authState)
            if (tokenResponse == null) {
                listener?.onFailure(this, AuthEvent.AUTH_CODE_EXCHANGE_FAILED,
                    AuthException(messageOf(ex, "Code exchange failed")))
            } else {
                listener?.onEvent(this, AuthEvent.AUTH_CODE_EXCHANGE_FINISH)
                listener?.onSuccess(this, AuthEvent.AUTH_LOGIN_SUCCESS)
            }
        }
    }

    /**
     * Caches the user info and the user's current team in the services, then raises
     * AUTH_USER_INFO_FINISH. It never calls onSuccess, which would lead back here.
     */
    fun fetchUserInfo(userInfoService: UserInfoService, organizationService: OrganizationService) {
        listener?.onEvent(this, AuthEvent.AUTH_USER_INFO_START)

        userInfoService.getUserInfo()
            .flatMap { userInfo ->
                userInfoService.cacheUserInfo(userInfo)
                analyticsService.setUser(userInfo.id)
                organizationService.getTeam(userInfo.currentTeamId!!)
            }
            .subscribeOnIO()
            .observeOnMain()
            .subscribe({ team ->
                userInfoService.team = team
                organizationService.team = team
                listener?.onEvent(this, AuthEvent.AUTH_USER_INFO_FINISH)
            }, { ex ->
                val message = messageOf(ex, "User info failed")
                Log.i(TAG, message)
                analyticsService.log(AnalyticsEvents.UserInfoFailed.description, message)
                listener?.onFailure(this, AuthEvent.AUTH_USER_INFO_FAILED, AuthException(message))
            })
    }

    /**
     * Local sign-out: the stored state is replaced by an empty one, so the next start signs in
     * afresh.
     */
    fun logout(listener: AuthLogoutListener) {
        listener.onStart(this, AuthEvent.AUTH_LOGOUT_START)
        val cleared = AuthState()
        if (writeState(cleared)) {
            authState = cleared
            listener.onSuccess(this, AuthEvent.AUTH_LOGOUT_SUCCESS)
        } else {
            listener.onFailure(this, AuthEvent.AUTH_LOGOUT_FAILED,
                AuthException("The signed-out state could not be stored"))
        }
    }

    /**
     * Adds the access token to each request. Without a token the request goes out as it is.
     */
    fun getAccessTokenInterceptor(): Interceptor = Interceptor { chain ->
        val token = authState.accessToken
        if (token == null) {
            analyticsService.log(AnalyticsEvents.GetTokenError.description,
                "No access token for ${chain.request().url.encodedPath}")
            chain.proceed(chain.request())
        } else {
            chain.proceed(chain.request().newBuilder()
                .header("Authorization", "Bearer $token")
                .build())
        }
    }

    private fun writeState(state: AuthState): Boolean =
        prefs.edit().putString(KEY_STATE, state.jsonSerializeString()).commit()

    private fun messageOf(ex: Throwable?, default: String): String =
        ex?.message ?: (ex as? AuthorizationException)?.error ?: ex?.toString() ?: default
}
