package net.zenvatra.novaplus.base.screens.formatter

import android.content.Context
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import net.zenvatra.novaplus.base.R

object HeadlineFormatter {
    fun Context.formatStreamLength(streamLength: Int): String {
        // Input is seconds, e.g. 3900 gives 1 hour and 5 minutes.
        val duration = streamLength.toDuration(DurationUnit.SECONDS)
        // Whole hours plus the remaining minutes of the last hour
        return duration.toComponents { streamHours, streamMinutes, _, _ ->
            val hoursText = getString(R.string.basic_hours, streamHours)
            val minutesText =
                getString(R.string.basic_min_shortest_formatter, streamMinutes)
            // 3900 s shows both parts, 3600 s only hours, and 45 s shows 0 minutes.
            when {
                streamHours > 0 && streamMinutes > 0 -> "$hoursText $minutesText"
                streamHours > 0 -> hoursText
                else -> minutesText
            }
        }
    }

    /**
     * Parts are joined in order, missing ones left out, e.g. "A", null, "B" gives "A  |  B".
     */
    fun joinParts(vararg part: String?): String =
        part.filterNotNull().joinToString(separator = INFO_SEPARATOR)

    const val INFO_SEPARATOR = "  |  "
}
