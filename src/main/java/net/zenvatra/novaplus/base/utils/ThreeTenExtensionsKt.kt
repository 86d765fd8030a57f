package net.zenvatra.novaplus.base.utils

import android.content.Context
import io.github.ackeecz.extensions.android.q
import net.zenvatra.novaplus.base.R
import org.threeten.bp.Duration
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.LocalDateTime
import kotlin.time.Duration.Companion.milliseconds

/**
 * Formats the time remaining from now until this value as days and hours.
 */
fun LocalDateTime.formatDaysAndHours(context: Context): String {
    // Negative when this value lies before the start point; both parts then come out zero or
    // negative, giving the less-than-hour text.
    val duration = Duration.between(LocalDateTime.now(), this)
    // Truncates, so 1 day 23 hours still counts as 1 day.
    val days = duration.toDays().toInt()
    // Hours left after whole days, 0 to 23; 2 days 5 hours 40 minutes gives days 2, hours 5.
    val hours = duration.minusDays(days.toLong()).toHours().toInt()

    return if (days >= 1) {
        val daysStr = context.resources.getQuantityString(R.plurals.basic_days, days, days)
        val hoursStr = context.getString(R.string.basic_hours, hours)
        "$daysStr $hoursStr"
    } else if (hours >= 1) {
        context.getString(R.string.basic_hours, hours)
    } else {
        context.q(R.string.basic_less_than_hour)
    }
}

/**
 * Formats this value using the localized short format style.
 */
fun LocalDateTime.formatShort(): String {
    val shortFormat = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
    return format(shortFormat)
}

/**
 * Converts this Kotlin duration to a ThreeTen [Duration].
 */
fun kotlin.time.Duration.toThreeTenDuration(): Duration {
    // Precision below one millisecond is dropped.
    return Duration.ofMillis(inWholeMilliseconds)
}

/**
 * Converts this ThreeTen [Duration] to a Kotlin duration.
 */
fun Duration.toKotlinDuration(): kotlin.time.Duration {
    // Nanoseconds below one millisecond are dropped; toMillis throws on overflow.
    return toMillis().milliseconds
}
