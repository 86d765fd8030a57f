package net.zenvatra.novaplus.database.converter

import net.zenvatra.novaplus.database.model.DownloadEntity
import org.threeten.bp.Duration
import org.threeten.bp.Instant

/**
 * How the download rows store their values: states by name, times and durations in milliseconds.
 */
class Converters {
    fun stateToString(state: DownloadEntity.State?): String? = state?.name

    fun stringToState(value: String?): DownloadEntity.State = DownloadEntity.State.valueOf(value ?: DownloadEntity.State.IN_PROGRESS.name)

    fun localDateToLong(instant: Instant?): Long? = instant?.toEpochMilli()

    fun longToLocalDate(value: Long?): Instant? = value?.let(Instant::ofEpochMilli)

    fun instantToLong(duration: Duration?): Long? = duration?.toMillis()

    fun longToInstant(value: Long?): Duration? = value?.let(Duration::ofMillis)
}
