// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics-ktx), which is not served here.
package com.google.firebase.analytics

import android.os.Bundle
import java.util.Collections

/**
 * Records, in memory, the user id and every logged event it is given, so tests can read them.
 */
class FirebaseAnalytics private constructor() {

    class Event(val name: String, val params: Bundle?)

    @Volatile
    var currentUserId: String? = null
        private set

    val events: MutableList<Event> = Collections.synchronizedList(mutableListOf())

    fun setUserId(id: String?) {
        currentUserId = id
    }

    fun logEvent(name: String, params: Bundle?) {
        events.add(Event(name, params))
    }

    companion object {
        @JvmStatic
        val instance = FirebaseAnalytics()
    }
}
