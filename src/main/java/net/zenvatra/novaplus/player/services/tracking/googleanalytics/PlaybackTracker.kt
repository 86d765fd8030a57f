/*
 * Reports playback of the player's content to an analytics tracker as content events: a start
 * event on construction, then content-changed, pause, seek, completion and progress-step events. A
 * listener registered on the player drives the current ConsumedTimeHolder. Playing starts its
 * timer, pausing or stopping stops it, and position updates can fire progress events. Every event
 * goes through sendEvent, which also resets the holder's time since the last event. The current
 * content, the autoplay flag and the holder are shared by all callbacks, and startTracking
 * replaces them for each new content.
 */
package net.zenvatra.novaplus.player.services.tracking.googleanalytics

import kotlin.time.Duration
import libraries.player.domain.PlayerContent
import net.zenvatra.novaplus.domain.analytics.AnalyticsData
import net.zenvatra.novaplus.domain.analytics.AnalyticsEvent
import net.zenvatra.novaplus.domain.analytics.AnalyticsEvent.ContentEvent
import net.zenvatra.novaplus.domain.analytics.ProgressStep
import net.zenvatra.novaplus.player.domain.player.Player2
import net.zenvatra.novaplus.player.domain.player.PlayerListener
import net.zenvatra.novaplus.player.services.tracking.ConsumedTimeTracker
import net.zenvatra.novaplus.player.services.tracking.TrackingService

class PlaybackTracker(
    private val player: Player2,
    private val analyticsService: net.zenvatra.novaplus.base.analytics.AnalyticsTracker,
    private val audioVolumeService: MetricsProvider
) : TrackingService {

    private var currentContent: PlayerContent? = null
    private var isAutoplayContent = false
    private var consumedTimeDataHolder: ConsumedTimeHolder? = null

    init {
        // This runs before any content is set, so the start event carries null content fields and,
        // with no holder yet, null time values.
        sendStartEvent()
        registerPlayerListener()
    }

    override fun startTracking(playerContent: PlayerContent, onError: (Exception) -> Unit) {
        // Only the first call sees no earlier content, so every later content is marked as
        // autoplay and also sends ContentChanged.
        isAutoplayContent = currentContent != null
        currentContent = playerContent
        // A new holder per content restarts consumed time and sets the progress step back to its
        // first value.
        consumedTimeDataHolder = ConsumedTimeHolder()
        if (isAutoplayContent)
            sendEvent(ContentEvent.ContentChanged(buildAnalyticsData()))
    }

    override fun stopTracking() {
        // The event is built before the timer stops, so it reads the holder's consumed time as it
        // stands at that moment.
        sendEvent(ContentEvent.PlayerPauseEvent(buildAnalyticsData()))
        consumedTimeDataHolder?.stopTimer()
    }

    private fun buildAnalyticsData(
        currentTime: Duration? = consumedTimeDataHolder?.currentTime,
        currentTimePercentage: ProgressStep? = null
    ) = AnalyticsData(
        id = currentContent?.getContent()?.id,
        name = currentContent?.getContent()?.title,
        contentType = currentContent?.getContent()?.type,
        duration = currentContent?.getDuration(),
        autoplay = isAutoplayContent,
        tags = currentContent?.getContent()?.tags?.joinToString(", "),
        topics = currentContent?.userTrackTracking()?.extra?.autoplay,
        volume = audioVolumeService.getMetricValue(),
        currentTime = currentTime,
        currentTimePercentage = currentTimePercentage,
        consumedTimeCumulative = consumedTimeDataHolder?.consumedTimeCumulative,
        consumedTimeFromLastEvent = consumedTimeDataHolder?.consumedTimeFromLastEvent,
    )

    private fun registerPlayerListener() {
        player.addListener(object : PlayerListener {
            override fun onLoading() {}
            override fun onStopped() {
                consumedTimeDataHolder?.stopTimer()
            }

            override fun onPlaying() {
                consumedTimeDataHolder?.startTracking()
            }

            override fun onPaused() {
                consumedTimeDataHolder?.stopTimer()
            }

            override fun onSeekStart() {}
            override fun onSeekEnd() {}
            override fun onEnded() {}
            override fun onCompleted() {
                sendEvent(ContentEvent.Ended(buildAnalyticsData()))
            }
            override fun onTimeChanged(time: Duration) {
                // Position updates that arrive before the first startTracking are dropped, because
                // there is no holder yet.
                consumedTimeDataHolder?.let {
                    it.currentTime = time
                    it.updateProgress(time)
                }
            }
            override fun onBufferedTime(time: Long) {}
            override fun onSeeked(position: Duration) {
                sendEvent(ContentEvent.PlayerSeekEvent(
                    buildAnalyticsData(
                        currentTime = position
                    )
                ))
            }
        })
    }

    private fun sendEvent(event: AnalyticsEvent) {
        analyticsService.track(event)
        // This reset makes consumedTimeFromLastEvent count only the time since this event.
        consumedTimeDataHolder?.resetLastEvent()
    }

    private fun sendStartEvent() {
        sendEvent(ContentEvent.PlayerStartEvent(buildAnalyticsData()))
    }

    inner class ConsumedTimeHolder : ConsumedTimeTracker() {
        /**
         * The next step still to report; null means every step has been sent.
         */
        var currentTimePercentage: ProgressStep? = ProgressStep.PROGRESS_25

        // Sends one progress event for every step the playback position has passed.
        fun updateProgress(currentTime: Duration) {
            // Without a known duration, the step thresholds are computed from Duration.ZERO.
            val contentDuration = currentContent?.getDuration() ?: Duration.ZERO
            var currentTimePercentage = currentTimePercentage ?: return
            var currentPercentageDuration = currentTimePercentage.timeFor(contentDuration)
            // A loop rather than an if, so a single jump past two thresholds sends two progress
            // events in order.
            while (currentTime >= currentPercentageDuration) {
                sendEvent(ContentEvent.PlayerProgressEvent(
                    buildAnalyticsData(
                        currentTimePercentage = currentTimePercentage
                    )
                ))
                // After the last step the field becomes null, so later updates return at the elvis
                // check.
                currentTimePercentage = currentTimePercentage.next() ?: run {
                    this.currentTimePercentage = null
                    return
                }
                // The field is stored on each pass so the next update resumes from the first step
                // not yet sent.
                this.currentTimePercentage = currentTimePercentage
                currentPercentageDuration = currentTimePercentage.timeFor(contentDuration)
            }
        }
    }
}
