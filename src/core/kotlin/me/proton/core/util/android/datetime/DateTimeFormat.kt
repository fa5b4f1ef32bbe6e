/*
 * Turns an epoch time in seconds into a date string, or a date-and-time string, with
 * java.text.DateFormat. It uses the first locale of the app's current configuration.
 */
package me.proton.core.util.android.datetime

import android.content.Context
import java.text.DateFormat
import java.util.Date

/**
 * Formats an epoch time as a date (and time) for display, in the device's locale.
 */
class DateTimeFormat(private val context: Context) {

    enum class DateTimeForm(internal val dateStyle: Int, internal val timeStyle: Int?) {
        SHORT_DATE(DateFormat.SHORT, null),
        MEDIUM_DATE(DateFormat.MEDIUM, null),
        LONG_DATE(DateFormat.LONG, null),
        MEDIUM_DATE_SHORT_TIME(DateFormat.MEDIUM, DateFormat.SHORT)
    }

    fun format(epochSeconds: Long, form: DateTimeForm = DateTimeForm.MEDIUM_DATE): String {
        val locale = context.resources.configuration.locales[0]
        // A null timeStyle selects a date-only formatter. MEDIUM_DATE_SHORT_TIME is the only form
        // that has a time style.
        val format = form.timeStyle
            ?.let { DateFormat.getDateTimeInstance(form.dateStyle, it, locale) }
            ?: DateFormat.getDateInstance(form.dateStyle, locale)
        // Date expects milliseconds, so the seconds are multiplied by 1000. For example, 90
        // becomes 90000.
        return format.format(Date(epochSeconds * 1000))
    }
}
