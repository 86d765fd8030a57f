/*
 * Checks that EventsManager reports each of its markers once as the tone plays: two End markers
 * and one WatchedDuration marker. ToneProvider's onAttach adds the markers and a listener that
 * records what fires, and hooks the manager into the fragment it is given.
 */
package com.evnorix.ottplayer.utils.events

import com.evnorix.ottplayer.ToneProvider
import com.evnorix.ottplayer.openPlayer
import com.evnorix.ottplayer.runUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventsManagerTest {

    @Test
    fun firesEachMarkerOnceWhenThePlaybackReachesIt() {
        val manager = EventsManager()
        val fired = mutableListOf<Event>()
        // Done in onAttach because that is where the player's fragment, and with it its playback
        // listeners, is handed over.
        val provider = ToneProvider("movie", onAttach = { fragment ->
            manager.events += listOf(Event.End(1, 1000L), Event.End(2, 0L), Event.WatchedDuration(3, 1000L))
            manager.listeners += EventListener2 { fired += it }
            fragment.playbackListeners += manager.playerListener
        })
        openPlayer(provider)

        // The End marker given 0 ms fires last, after the other two, as the asserts below check.
        runUntil { Event.End(2, 0L) in fired }

        // The watched time and the position near the end are reported apart, in either order.
        assertEquals(setOf(Event.WatchedDuration(3, 1000L), Event.End(1, 1000L)), fired.take(2).toSet())
        assertEquals(listOf(Event.End(2, 0L)), fired.drop(2))
    }
}
