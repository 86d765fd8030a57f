/*
 * Tracks a set of scheduled playback and ad events and fires each one at most once as player
 * callbacks arrive. playerListener and adListener turn each callback into a filter object, and
 * fireMatching dispatches every matching, not yet fired event to the registered listeners. The
 * events list and the fired set are parcelled together, so a restored instance remembers which
 * events were already delivered.
 */
package com.evnorix.ottplayer.utils.events

import ads.AdInfo
import android.os.Parcel
import android.os.Parcelable
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.listener.PlaybackEventListener
import com.evnorix.ottplayer.model.VideoResolution
import com.evnorix.ottplayer.utils.ListenerCollection
import observable.FilteredObservableArrayList
import player.AdListener

class EventsManager() : Parcelable {
    internal var fragment: OttPlayerFragment? = null

    /**
     * Events already delivered; fireMatching skips anything in here, matching by equals, so an
     * event reaches listeners only once while it stays here.
     */
    internal val firedEvents = ArrayList<Event>()
    internal val events = arrayListOf<Event>()
    /**
     * The callbacks re-sort events after an addition and drop a removed event from firedEvents, so
     * an event added again later can fire once more.
     */
    internal val observedEvents = FilteredObservableArrayList(
        events,
        object : FilteredObservableArrayList.DefaultFactory() {
            override fun createAdded(added: Any?) {
                added as Event
                events.sort()
            }

            override fun createRemoved(removed: Any?) {
                removed as Event
                firedEvents.remove(removed)
            }
        }
    )

    internal val listeners = ListenerCollection<EventListener2>(HashSet())

    /**
     * END checks only End events at or before zero, each progress tick checks Position events and
     * near-end End events, and watched-time changes check WatchedDuration events.
     */
    internal val playerListener = object : PlaybackEventListener {
        override fun onPlayerEvent(event: PlaybackEventListener.PlayerEvent) {
            if (event == PlaybackEventListener.PlayerEvent.END) {
                fireMatching(this@EventsManager, EndAtStartFilter.instance)
            }
        }

        override fun onPositionChanged(position: Long) = Unit

        override fun onProgress(position: Long, duration: Long) {
            fireMatching(this@EventsManager, PositionFilter(position))
            fireMatching(this@EventsManager, EndNearFilter(duration, position))
        }

        override fun onResolutionChanged(resolution: VideoResolution) {
        }

        override fun onWatchedDurationChanged(time: Long) {
            fireMatching(this@EventsManager, WatchedDurationFilter(time))
        }
    }

    /**
     * Ad end and ad event callbacks are matched against Event.Ad entries by ad type and state.
     */
    internal val adListener = object : AdListener {
            override fun onAdEnded(type: AdInfo.Type, index: Int) {
                fireMatching(this@EventsManager, AdEndedFilter(type))
            }

            override fun onAdEvent(event: AdListener.AdEvent, ad: AdInfo) {
                fireMatching(this@EventsManager, AdStartedFilter(event, ad))
            }

            override fun onAdError(code: Int, message: String?) {
            }
        }

    /**
     * Reads the two arrays in the same order writeToParcel writes them; the non-null assertions
     * throw if either array is null.
     */
    constructor(parcel: Parcel) : this() {
        events.addAll(
            parcel.readParcelableArray(Event::class.java.classLoader)?.map { it as Event }?.toTypedArray()!!
        )
        firedEvents.addAll(
            parcel.readParcelableArray(Event::class.java.classLoader)?.map { it as Event }?.toTypedArray()!!
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelableArray(events.toTypedArray(), flags)
        parcel.writeParcelableArray(firedEvents.toTypedArray(), flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Matches every WatchedDuration event at or below the watched time, so after 30000 watched
     * both a 10000 and a 30000 event fire, but a 45000 one does not.
     */
    private class WatchedDurationFilter(val limit: Long) : (Event) -> Boolean {
        override fun invoke(event: Event): Boolean {
            return event is Event.WatchedDuration && event.duration <= limit
        }
    }

    /**
     * threshold receives the current position, and event.time counts back from the end: with total
     * 100000 and event.time 20000, the event fires once position reaches 80000.
     */
    private class EndNearFilter(val total: Long, val threshold: Long) : (Event) -> Boolean {
        override fun invoke(event: Event): Boolean {
            return event is Event.End &&
                event.time > 0 &&
                total - event.time <= threshold
        }
    }

    /**
     * HIGHER_OR_EQUAL fires once the position reaches the event time, and LOWER fires while the
     * position is still before it. At position 5000, a HIGHER_OR_EQUAL event at 3000 and a LOWER
     * event at 8000 both match.
     */
    private class PositionFilter(val time: Long) : (Event) -> Boolean {
        override fun invoke(event: Event): Boolean {
            return event is Event.Position && (
                event.time <= time && event.comparison == Event.Position.Comparison.HIGHER_OR_EQUAL ||
                    (event.time > time && event.comparison == Event.Position.Comparison.LOWER)
                )
        }
    }

    /**
     * Stateless, so one shared instance serves every END callback; it matches End events with no
     * positive offset.
     */
    private class EndAtStartFilter private constructor() : (Event) -> Boolean {
        override fun invoke(event: Event): Boolean {
            return event is Event.End && event.time <= 0
        }

        companion object {
            val instance = EndAtStartFilter()
        }
    }

    /**
     * Types are compared by ordinal, so the ad type enum and the event's type enum must declare
     * their constants in the same order.
     */
    private class AdEndedFilter(private val type: AdInfo.Type) :
        (Event) -> Boolean {
        override fun invoke(event: Event): Boolean {
            return event is Event.Ad &&
                event.type.ordinal == type.ordinal &&
                event.state == Event.Ad.State.ENDED
        }
    }

    /**
     * Matches only when the callback event is STARTED; any other ad event matches nothing.
     */
    private class AdStartedFilter(
        private val listenerEvent: AdListener.AdEvent,
        private val ad: AdInfo
    ) : (Event) -> Boolean {
        override fun invoke(event: Event): Boolean {
            return event is Event.Ad &&
                event.type.ordinal == ad.type.ordinal &&
                event.state == Event.Ad.State.STARTED &&
                listenerEvent == AdListener.AdEvent.STARTED
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<EventsManager> {
            override fun createFromParcel(parcel: Parcel): EventsManager {
                return EventsManager(parcel)
            }

            override fun newArray(size: Int): Array<EventsManager?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Marks every not yet fired event matching the filter as fired and notifies the listeners about it.
         */
        @JvmStatic
        fun fireMatching(evm: EventsManager, filter: (Event) -> Boolean) {
            // Both loops iterate over copies, so a listener may add or remove events or listeners
            // during dispatch without breaking the iteration.
            val eventIterator = ArrayList(evm.events).iterator()
            while (eventIterator.hasNext()) {
                val event = eventIterator.next()

                if (filter(event) && !evm.firedEvents.contains(event)) {
                    evm.firedEvents.add(event)
                    val listenerIterator = ArrayList(evm.listeners).iterator()

                    while (listenerIterator.hasNext()) {
                        val listener = listenerIterator.next()
                        listener.dispatch(event)
                    }
                }
            }
        }
    }
}
