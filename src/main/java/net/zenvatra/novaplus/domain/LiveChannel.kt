package net.zenvatra.novaplus.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.ZonedDateTime

/**
 * A TV channel, with the programme it streams now where that is known.
 */
@Parcelize
data class LiveChannel(
    val id: String,
    val name: String?,
    val logo: String?,
    val image: String?,
    val programme: Programme?,
) : Parcelable {
    @Parcelize
    data class Programme(val title: String, val startAt: ZonedDateTime, val endAt: ZonedDateTime) : Parcelable
}
