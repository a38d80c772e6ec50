/*
 * Declares setting the analytics user and logging events with a Bundle or a message.
 */
package com.jalvovia.arimobile.service.analytics

import android.os.Bundle

interface IAnalyticsService {
    fun setUser(user:String?)
    fun log(eventName: String, properties:Bundle?)
    fun log(eventName: String, message: String)
}
