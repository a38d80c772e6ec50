/*
 * Collects View helpers for hiding the keyboard, watching text, measuring and showing media. The
 * text and image helpers keep one entry per view in a map, so a later call on the same view can
 * undo an earlier one. Image loads download and decode on the io scheduler and set the bitmap on
 * the main thread.
 */
package com.jalvovia.arimobile.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.jalvovia.arimobile.utils.MediaHelper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.WeakHashMap

/**
 * Hides the soft keyboard of the window this view is attached to, found through its window token.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

// One watcher per field: a rebound (recycled) field drops the watcher of its previous binding.
private val textWatchers = WeakHashMap<EditText, TextWatcher>()

/**
 * cb receives the whole text after each change as a String, or an empty string when the Editable
 * is null.
 */
fun EditText.onChange(cb: (String) -> Unit) {
    removeTextChangedListener(textWatchers[this])
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            cb(s?.toString() ?: "")
        }
    }
    textWatchers[this] = watcher
    addTextChangedListener(watcher)
}

// dp to px
val Int.px: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Before the first layout pass there is no layout and the answer is false; otherwise it is true as
 * soon as any line has characters cut off by an ellipsis.
 */
fun TextView.isEllipsized(): Boolean =
    layout?.let { l -> (0 until l.lineCount).any { l.getEllipsisCount(it) > 0 } } ?: false

// Images come from the media store (MediaHelper); a newer load or clear() on the same view cancels
// the pending one, so a recycled row never shows a picture meant for its previous item.
private val mediaClient by lazy { OkHttpClient() }
private val pendingLoads = WeakHashMap<ImageView, Disposable>()

/**
 * Fetches url with a shared OkHttpClient and decodes the body into a Bitmap. A failed call, a
 * missing body or bytes that do not decode (decodeStream gives null, which fromCallable turns into
 * an error) all end in onError instead of a bitmap.
 */
private fun ImageView.loadUrl(url: String, onSuccess: () -> Unit, onError: () -> Unit) {
    pendingLoads.remove(this)?.dispose()
    pendingLoads[this] = Single.fromCallable<Bitmap> {
        mediaClient.newCall(Request.Builder().url(url).build()).execute().use {
            BitmapFactory.decodeStream(it.body!!.byteStream())
        }
    }
        .subscribeOnIO()
        .observeOnMain()
        .subscribe({
            // The finished load's entry is removed, so the map only holds loads that are still
            // running.
            pendingLoads.remove(this)
            setImageBitmap(it)
            onSuccess()
        }, {
            pendingLoads.remove(this)
            onError()
        })
}

/**
 * A null mediaId reports onError at once and sends no request; otherwise the full file URL from
 * MediaHelper is loaded.
 */
fun ImageView.loadImage(context: Context, mediaId: String?, onSuccess: () -> Unit, onError: () -> Unit) {
    if (mediaId == null) onError() else loadUrl(MediaHelper.createFileUrl(mediaId), onSuccess, onError)
}

/**
 * Thumbnail variant with empty callbacks: a null mediaId does nothing, and a failed load leaves
 * the view as it was.
 */
fun ImageView.loadImage(context: Context, mediaId: String?, thumbnailType: String) {
    if (mediaId != null) loadUrl(MediaHelper.createThumbNailUrl(mediaId, thumbnailType), {}, {})
}

/**
 * The pending load is disposed before the image is emptied, so its result cannot arrive later and
 * fill the view again.
 */
fun ImageView.clear(context: Context) {
    pendingLoads.remove(this)?.dispose()
    setImageDrawable(null)
}

/**
 * Only sets the URI from MediaHelper.createUrl; starting playback is left to the caller.
 */
fun VideoView.setMediaId(mediaId: String) {
    setVideoURI(Uri.parse(MediaHelper.createUrl(mediaId)))
}
