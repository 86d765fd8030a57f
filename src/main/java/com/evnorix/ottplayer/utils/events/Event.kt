package com.evnorix.ottplayer.utils.events

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A playback marker that [EventsManager] fires once when the playback reaches it. Markers are
 * ordered by their id.
 */
sealed class Event : Parcelable, Comparable<Event> {
    abstract val id: Int

    override fun compareTo(other: Event): Int = id.compareTo(other.id)

    /** Reached once the media has been watched for [duration] milliseconds. */
    @Parcelize
    data class WatchedDuration(override val id: Int, val duration: Long) : Event()

    /** Reached [time] milliseconds before the end, or at the end for zero. */
    @Parcelize
    data class End(override val id: Int, val time: Long) : Event()

    /** Reached when the position is at or past [time], or before it, as [comparison] says. */
    @Parcelize
    data class Position(override val id: Int, val time: Long, val comparison: Comparison) : Event() {
        enum class Comparison {
            HIGHER_OR_EQUAL,
            LOWER
        }
    }

    /** Reached when an ad of [type] starts or ends. */
    @Parcelize
    data class Ad(override val id: Int, val type: Type, val state: State) : Event() {
        enum class Type {
            PREROLL,
            MIDROLL,
            POSTROLL
        }

        enum class State {
            STARTED,
            ENDED
        }
    }
}
