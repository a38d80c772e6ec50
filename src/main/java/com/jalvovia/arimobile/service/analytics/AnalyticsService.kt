/*
 * Sends the current user ID and analytics events to Firebase Analytics, either with a
 * caller-supplied Bundle or with a single shortened message parameter.
 */
package com.jalvovia.arimobile.service.analytics

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlin.math.min

class AnalyticsService : IAnalyticsService {

    private var user:String? = null

    override fun setUser(user: String?) {
        this.user = user
        Firebase.analytics.setUserId(this.user)
    }

    override fun log(eventName: String, properties: Bundle?) {
        Firebase.analytics.logEvent(eventName, properties)
    }

    /**
     * A 150-character message keeps its first 90 characters, while a 40-character one is sent
     * whole, because min picks the shorter length.
     */
    override fun log(eventName: String, message: String) {
        // Message parameter is cut to at most 90 characters
        val messageParam = message.substring(0, min(90, message.length))

        val bundle = Bundle()
        bundle.putString("message", messageParam)
        Firebase.analytics.logEvent(eventName, bundle)
    }
}
