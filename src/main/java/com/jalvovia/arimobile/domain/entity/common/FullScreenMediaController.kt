/*
 * Adds a full-screen toggle icon to the platform MediaController when the anchor view is set. The
 * isFullScreen property picks which icon shows, and taps on the icon are passed to
 * onFullScreenClickListener.
 */
package com.jalvovia.arimobile.domain.entity.common

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController

import com.jalvovia.arimobile.R

@SuppressLint("ViewConstructor")
class FullScreenMediaController(context: Context) : MediaController(context) {

    private var fullScreen: ImageView? = null
    /**
     * This is read when the icon is tapped, not when it is added, so it can be assigned or
     * replaced later; while it is null, taps do nothing.
     */
    var onFullScreenClickListener: (() -> Unit)? = null

    override fun setAnchorView(view: View?) {
        super.setAnchorView(view)

        fullScreen = ImageView(context)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.RIGHT
        params.topMargin = 50
        params.rightMargin = 80
        addView(fullScreen, params)
        // Shows the icon for the value isFullScreen already holds, because a value set earlier
        // found no button to update.
        applyFullScreenButton(isFullScreen)
        fullScreen?.setOnClickListener {
            onFullScreenClickListener?.invoke()
        }
    }

    /**
     * Before setAnchorView runs, the button is null, so setting this only stores the value and the
     * icon follows once the anchor is set.
     */
    var isFullScreen: Boolean = false
        set(value) {
            field = value
            applyFullScreenButton(isFullScreen)
        }

    private fun applyFullScreenButton(isFullScreen: Boolean) {

        if (isFullScreen) {
            fullScreen?.setImageResource(R.drawable.ic_fullscreen_exit)
        } else {
            fullScreen?.setImageResource(R.drawable.ic_fullscreen)
        }
    }
}
