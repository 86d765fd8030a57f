/*
 * Formats a millisecond span as a clock string, a timestamp as a relative day label with its time,
 * and dp as pixels. formatDuration splits the value into absolute hours, minutes and seconds and
 * adds one leading minus sign. formatDate compares integer day keys to choose between the today,
 * yesterday and weekday forms.
 */
package com.evnorix.ottplayer.controller.utils

import android.content.res.Resources
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

fun formatDuration(
    millis: Long,
    hoursFormat: String = "%d:%02d:%02d",
    minutesFormat: String = "%02d:%02d",
    invalidText: String = "00:00"
): String {
    // Long.MIN_VALUE is treated as an unknown duration and yields invalidText.
    if (millis == Long.MIN_VALUE) return invalidText
    val hours = abs(
        TimeUnit.MILLISECONDS.toHours(millis)
    )
    val minutes = abs(
        TimeUnit.MILLISECONDS.toMinutes(millis) % 60
    )
    val seconds = abs(
        TimeUnit.MILLISECONDS.toSeconds(millis) % 60
    )
    // For example, 3_725_000 ms gives 1, 2 and 5, so "1:02:05"; 65_000 ms has no hours and gives
    // "01:05".
    val duration =
        if (hours > 0) String.format(hoursFormat, hours, minutes, seconds)
        else String.format(minutesFormat, minutes, seconds)
    // The parts are absolute, so the sign is added once here; -500 ms rounds to all zeros and
    // stays "00:00".
    return if (millis < 0 && hours + minutes + seconds != 0L) "-$duration" else duration
}

fun formatDate(millis: Long, todayFormat: String, yesterdayFormat: String): String {
    // Each day is keyed as year*365 + day-of-year, so today and yesterday differ by one and
    // compare as integers.
    val today = Calendar.getInstance().run { get(Calendar.YEAR) * 365 + get(Calendar.DAY_OF_YEAR) }
    val date = Calendar.getInstance().let {
        it.time = Date(millis)
        it.get(Calendar.YEAR) * 365 + it.get(Calendar.DAY_OF_YEAR)
    }
    val formattedTime =
        DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault()).format(millis)
    return when (today) {
        date -> String.format(todayFormat, formattedTime)
        date + 1 -> String.format(yesterdayFormat, formattedTime)
        else -> "${SimpleDateFormat("EEEE", Locale.getDefault()).format(millis)} $formattedTime"
    }
}

fun dpToPx(dp: Float): Int {
    // The result is truncated, and it uses the system display density, so 1.5dp at density 2.0
    // gives 3.
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}
