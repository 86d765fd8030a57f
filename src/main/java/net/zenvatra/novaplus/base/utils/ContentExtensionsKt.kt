/*
 * Builds a one-line subtitle for content by joining its title and a short localized duration,
 * leaving out whichever is missing or blank.
 */
package net.zenvatra.novaplus.base.utils

import android.content.Context
import net.zenvatra.novaplus.base.R
import net.zenvatra.novaplus.domain.Content
import java.util.concurrent.TimeUnit

fun Content.buildSubtitle(context: Context): String {
    // Sixty seconds or more round to the nearest minute, e.g. 89 s gives (89+30)/60 = 1 min and 90
    // s gives 2 min; under one second gives null.
    val duration = duration
        ?.toInt()
        ?.let { contentDuration ->
            if (TimeUnit.SECONDS.toMinutes(contentDuration.toLong()) >= 1) {
                // round to the nearest minute
                val minutesDuration = (contentDuration + 30) / 60
                context.getString(R.string.basic_min_short_formatter, minutesDuration)
            } else {
                if (contentDuration >= 1) {
                    context.getString(R.string.basic_sec_short_formatter, contentDuration)
                } else {
                    null
                }
            }
        }

    // Blank or null parts are dropped before joining, so a missing duration leaves just the title
    // with no separator.
    return listOf(title, duration)
        .filter { !it.isNullOrBlank() }
        .joinToString(" / ")
}
