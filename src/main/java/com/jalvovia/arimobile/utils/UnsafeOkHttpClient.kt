/*
 * Builds an OkHttp client builder whose TLS layer accepts any certificate chain and any host name.
 * Every read of the property makes a new trust manager, SSL context and builder.
 */
package com.jalvovia.arimobile.utils

import okhttp3.OkHttpClient
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/**
 * For local builds only: trusts every certificate and every host name.
 */
object UnsafeOkHttpClient {
    val unsafeOkHttpClient: OkHttpClient.Builder
        get() {
            val trustAll = object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
                override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
                override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
            }
            // With null key managers and a null SecureRandom, init falls back to the installed
            // providers' defaults. The same trust manager is handed to sslSocketFactory.
            val sslContext = SSLContext.getInstance("SSL").apply { init(null, arrayOf(trustAll), null) }
            return OkHttpClient.Builder()
                .sslSocketFactory(sslContext.socketFactory, trustAll)
                .hostnameVerifier { _, _ -> true }
        }
}
