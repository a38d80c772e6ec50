/*
 * Pairs an intent with its request code; they default to null and 0.
 */
package com.jalvovia.arimobile.ui.auth.utils

import android.content.Intent

class ActivityRequest @JvmOverloads constructor(
    val intent: Intent? = null,
    val requestCode: Int = 0
)
