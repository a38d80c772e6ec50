/*
 * Converts between a UTC timestamp string and a short display date. getISO writes the same pattern
 * that formatDate parses, so its output can be passed straight to formatDate.
 */
package com.jalvovia.arimobile.utils

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object TimeUtil{

  val TAG = "TimeUtil"

  fun getISO(calendar: Calendar): String {
    val locale = Locale.ENGLISH
    val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    // A new formatter is built on each call because SimpleDateFormat instances are not
    // thread-safe.
    val df = SimpleDateFormat(pattern, locale)
    // Written as UTC, the zone formatDate reads it in, so the day shown is the day chosen.
    df.timeZone = TimeZone.getTimeZone("UTC")
    return df.format(calendar.time)
  }

  /**
   * Returns null for null input and for any string that fails to parse, after logging the error.
   * Otherwise it returns the date as yyyy/MM/dd.
   */
  fun formatDate(dateStr: String?): String? {
    if (dateStr == null) return null
    try {
      val inPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS"
      val dfInput = SimpleDateFormat(inPattern, Locale.ENGLISH)
      dfInput.timeZone = TimeZone.getTimeZone("UTC")

      val outPattern = "yyyy/MM/dd"
      val dfOutput = SimpleDateFormat(outPattern, Locale.ENGLISH)
      val date = dfInput.parse(dateStr)
      return dfOutput.format(date)
    } catch (e: Exception) {
      Log.e(TAG, "Format Exception: ${e.localizedMessage}")
    }
    return null
  }

}
