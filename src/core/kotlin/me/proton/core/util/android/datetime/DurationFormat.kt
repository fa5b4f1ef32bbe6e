package me.proton.core.util.android.datetime

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import kotlin.time.Duration

/**
 * Formats a duration for display in words ("2 days, 3 hours"), in the device's locale; parts that are zero are left
 * out, and a duration under a minute shows as minutes.
 */
class DurationFormat(private val context: Context) {

    fun format(duration: Duration): String {
        val locale = context.resources.configuration.locales[0]
        // Seconds and below are dropped, so 90 s shows as one minute. For example, 2 days 0 hours
        // 5 minutes shows as two days and five minutes, with the zero hours left out.
        val measures = duration.toComponents { days, hours, minutes, _, _ ->
            listOf(Measure(days, MeasureUnit.DAY), Measure(hours, MeasureUnit.HOUR), Measure(minutes, MeasureUnit.MINUTE))
        }.filter { it.number.toLong() != 0L }.ifEmpty { listOf(Measure(0, MeasureUnit.MINUTE)) }
        return MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.WIDE).formatMeasures(*measures.toTypedArray())
    }
}
