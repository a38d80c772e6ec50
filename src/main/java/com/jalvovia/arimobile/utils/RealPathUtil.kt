package com.jalvovia.arimobile.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

/**
 * Turns a picked Uri into a path on this device that can be read as a File.
 */
object RealPathUtil {

    /**
     * file:// gives its own path. content:// gives the provider's file path when it exposes a
     * readable one, otherwise a copy of the content in the app's cache, under the content's
     * display name.
     */
    fun getRealPath(context: Context, fileUri: Uri): String {
        if (fileUri.scheme == ContentResolver.SCHEME_FILE) return fileUri.path!!

        var displayName: String? = null
        context.contentResolver.query(fileUri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                val path = if (dataIndex >= 0) cursor.getString(dataIndex) else null
                if (path != null && File(path).canRead()) return path
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (nameIndex >= 0) displayName = cursor.getString(nameIndex)
            }
        }

        val copy = File(context.cacheDir, displayName ?: fileUri.lastPathSegment ?: "upload")
        context.contentResolver.openInputStream(fileUri)!!.use { input ->
            copy.outputStream().use { output -> input.copyTo(output) }
        }
        return copy.absolutePath
    }
}
