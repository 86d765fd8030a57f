/*
 * Holds ad sources keyed by playback time in seconds and hands them to the callback as playback
 * reaches them. scheduleAd parses each offset and files the source in a sorted map, attaching
 * time-update, ended and, when needed, duration-change listeners to the player. While playback is
 * not paused, each time update calls fireAdsUntil, which fires only the latest pending offset
 * since the previous update. Playback end fires up to infinity. The listeners come off when the
 * map empties, on stopListening or on reset.
 */
package com.valsafen.android.internal.ads

import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.player.DurationChangeEvent
import com.valsafen.android.api.event.player.EndedEvent
import com.valsafen.android.api.event.player.PlayerEventTypes
import com.valsafen.android.api.event.player.TimeUpdateEvent
import com.valsafen.android.internal.player.ContentPlayer

import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

internal class AdScheduler(
    player: ContentPlayer,
    private val callback: AdCallback
) {

    // Moves the listeners over to the new player while listening
    var player: ContentPlayer = player
        set(value) {
            // stopListening clears listening, so the old state is saved first; the listeners are
            // removed from the old player because field still holds it at that point.
            val wasListening = listening
            if (wasListening) {
                stopListening()
            }
            field = value
            if (wasListening && !listening) {
                value.addEventListener(PlayerEventTypes.TIMEUPDATE, timeUpdateListener)
                value.addEventListener(PlayerEventTypes.ENDED, endedListener)
                durationListener?.let {
                    value.addEventListener(PlayerEventTypes.DURATIONCHANGE, it)
                }
                listening = true
            }
        }

    /**
     * True while the listeners are attached, so they are never added twice or removed when absent.
     */
    private var listening: Boolean = false
    /**
     * Lower bound of the next fireAdsUntil range, set from the previous unpaused time update.
     */
    var lastCurrentTime = 0.0

    // Use a TreeMap to make range-lookups fast
    private val pendingAds = TreeMap<Double, MutableList<String>>()
    /**
     * Only the latest waiting duration listener is kept, so only it is moved to a new player or
     * removed by stopListening.
     */
    private var durationListener: EventListener<DurationChangeEvent>? = null

    interface AdCallback {
        fun onAdDue(adSource: String)
    }

    /**
     * Kept as fields because removeEventListener needs the same instances that were added.
     */
    private val timeUpdateListener = EventListener<TimeUpdateEvent> { event ->
        onTimeUpdate(player, this, event)
    }
    private val endedListener = EventListener<EndedEvent> { event ->
        onEnded(this, event)
    }

    fun stopListening() {
        if (!listening) {
            return
        }
        player.removeEventListener(PlayerEventTypes.TIMEUPDATE, timeUpdateListener)
        player.removeEventListener(PlayerEventTypes.ENDED, endedListener)
        durationListener?.let {
            player.removeEventListener(PlayerEventTypes.DURATIONCHANGE, it)
        }
        listening = false
    }

    fun reset() {
        stopListening()
        pendingAds.clear()
        lastCurrentTime = 0.0
        durationListener = null
    }

    fun scheduleAd(timeOffset: String?, adSource: String) {
        val normalizedTimeOffset = parseTimeOffset(timeOffset)
        // With nothing pending, the range restarts at the current time so offsets already passed
        // are not fired.
        if (pendingAds.isEmpty()) {
            lastCurrentTime = player.currentTime
            if (!listening) {
                player.addEventListener(PlayerEventTypes.TIMEUPDATE, timeUpdateListener)
                player.addEventListener(PlayerEventTypes.ENDED, endedListener)
                durationListener?.let {
                    player.addEventListener(PlayerEventTypes.DURATIONCHANGE, it)
                }
                listening = true
            }
        }
        // A NaN offset, such as a percentage applied to a NaN duration, is parsed again once the
        // duration changes.
        if (normalizedTimeOffset.isNaN()) {
            // Time offset not known yet: wait for the next duration change
            // before computing it and adding the ad.
            val listener = object : EventListener<DurationChangeEvent> {
                override fun handleEvent(event: DurationChangeEvent) {
                    // Removes itself so the ad is added only once.
                    player.removeEventListener(PlayerEventTypes.DURATIONCHANGE, this)
                    durationListener = null
                    val knownTimeOffset = parseTimeOffset(timeOffset)
                    if (!pendingAds.containsKey(knownTimeOffset)) {
                        pendingAds[knownTimeOffset] = CopyOnWriteArrayList()
                    }
                    pendingAds[knownTimeOffset]!!.add(adSource)
                }
            }
            player.addEventListener(PlayerEventTypes.DURATIONCHANGE, listener)
            durationListener = listener
        } else {
            // Known time offset
            if (!pendingAds.containsKey(normalizedTimeOffset)) {
                pendingAds[normalizedTimeOffset] = CopyOnWriteArrayList()
            }
            pendingAds[normalizedTimeOffset]!!.add(adSource)
        }
    }

    /**
     * Returns true when an offset fired. With ads at 10 and 20, lastCurrentTime 5 and currentTime
     * 25, only 20 fires and 10 stays in the map.
     */
    fun fireAdsUntil(currentTime: Double): Boolean {
        if (currentTime < lastCurrentTime) {
            // Seeked backwards, nothing to do
            return false
        }
        // Fire the ads of the latest time offset between `lastCurrentTime` and `currentTime`.
        // Note: NavigableMap.subMap() returns a view, it takes constant time
        val laggingSubMap = pendingAds.subMap(lastCurrentTime, true, currentTime, true)
        val entry = laggingSubMap.lastEntry()
        if (entry == null) {
            return false
        }
        // Remove the fired time offset
        pendingAds.remove(entry.key)
        if (pendingAds.isEmpty()) {
            stopListening()
        }
        for (adSource in entry.value) {
            callback.onAdDue(adSource)
        }
        return true
    }

    /**
     * Returns seconds, or positive infinity for post-roll. For example, "01:02:03.5" gives 3600 +
     * 120 + 3.5 = 3723.5.
     */
    fun parseTimeOffset(timeOffset: String?): Double {
        if (timeOffset == null || timeOffset == "") {
            return 0.0
        }
        // Check different Pre/Mid/Post roll keywords and percentages which need special care
        when (timeOffset) {
            "start" -> return 0.0
            "end" -> return Double.POSITIVE_INFINITY
            // Pre and post-roll indicated by "00:00:00" and 100%, respectively.
            "0%" -> return 0.0
            "100%" -> return Double.POSITIVE_INFINITY
            "0:0:0" -> return 0.0
            "0" -> return 0.0
            "00:00:00" -> return 0.0
            "00:00:00.000" -> return 0.0
        }

        val percentageMatcher = percentagePattern.matcher(timeOffset)
        if (percentageMatcher.matches()) {
            // Drops the % sign: "50%" with a duration of 120 gives 60.0.
            return timeOffset.substring(0, timeOffset.length - 1).toDouble() / 100 * player.duration
        }

        // Check for common timeOffset types and convert to seconds
        val segments = timeOffset.split(":")
        var seconds = 0.0
        when (segments.size) {
            3 -> {
                // hh:mm:ss(.mmm)
                seconds += segments[0].toDouble() * 3600 // h
                seconds += segments[1].toDouble() * 60   // m
                seconds += segments[2].toDouble()        // s
            }
            2 -> {
                // mm:ss
                seconds += segments[0].toDouble() * 60  // m
                seconds += segments[1].toDouble()       // s
            }
            1 -> {
                // ss
                seconds += segments[0].toDouble()       // s
            }
            else -> {
                // Unexpected number of colon-separated segments: return 0.0
            }
        }
        return seconds
    }

    companion object {
        // matches whole values between 0 and 100 followed by %
        private val percentagePattern: Pattern = Pattern.compile("^((100)|(\\d{1,2}))%\$")

        private fun onTimeUpdate(player: ContentPlayer, scheduler: AdScheduler, event: TimeUpdateEvent) {
            // While paused, lastCurrentTime is left unchanged, so the range keeps its old start.
            if (player.isPaused) {
                return
            }
            scheduler.fireAdsUntil(event.currentTime)
            // Set after firing, so the next range starts at this time.
            scheduler.lastCurrentTime = event.currentTime
        }

        private fun onEnded(scheduler: AdScheduler, event: EndedEvent) {
            // Fires only the largest pending offset at or after lastCurrentTime, which includes
            // infinity post-rolls.
            scheduler.fireAdsUntil(Double.POSITIVE_INFINITY)
        }
    }
}
