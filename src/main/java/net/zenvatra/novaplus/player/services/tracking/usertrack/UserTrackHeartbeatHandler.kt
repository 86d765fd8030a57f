/*
 * Sends playback tracking events for one piece of player content: a view event and then periodic
 * heartbeats for online content, or heartbeats alone for offline content. Each heartbeat carries
 * the position and the time consumed since the last event, both from the ConsumedTimeTracker base,
 * and also sends download progress for the active profile. Timing comes from the cached tracking
 * config: one extra heartbeat after firstHeartbeatDelay and a repeating chain every
 * heartbeatInterval, each held in its own job. startTracking2 begins the flow, and endHeartbeat
 * sends a final heartbeat and stops it.
 */
package net.zenvatra.novaplus.player.services.tracking.usertrack

import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import libraries.player.domain.OfflinePlayerContent
import libraries.player.domain.OnlinePlayerContent
import libraries.player.domain.PlayerContent
import net.zenvatra.novaplus.domain.repository.trackingconfig.TrackingConfigRepository
import net.zenvatra.novaplus.downloads.DownloadsRepository
import net.zenvatra.novaplus.player.services.repository.PlaybackData
import net.zenvatra.novaplus.player.services.repository.PlayerServiceRepository.TrackRepository
import net.zenvatra.novaplus.player.services.tracking.ConsumedTimeTracker
import net.zenvatra.novaplus.profiles.data.ProfilesRepository

class UserTrackHeartbeatHandler(
    private val trackingConfigRepository: TrackingConfigRepository,
    private val trackRepositoryTracker: TrackRepository,
    private val downloadsRepository: DownloadsRepository,
    private val coroutineScope: CoroutineScope,
    private val playerContent: PlayerContent,
    private val onTrackingError: (exception: Exception) -> Unit,
    private val profilesRepository: ProfilesRepository,
) : ConsumedTimeTracker() {

    /**
     * Holds the pending wait of the repeating chain; planNextHeartbeat cancels it before replacing
     * it, so only one wait is pending at a time.
     */
    private var jobHeartbeat: Job? = null
    /**
     * Holds the single early heartbeat that fires after firstHeartbeatDelay.
     */
    private var jobFirstExtra: Job? = null

    fun cancelJobs() {
        jobFirstExtra?.cancel()
        jobHeartbeat?.cancel()
    }

    private fun trackHeartbeat(playbackData: PlaybackData) {
        coroutineScope.launch {
            try {
                when (playerContent) {
                    is OnlinePlayerContent -> trackRepositoryTracker.trackOnlineHeartbeat(playbackData)
                    is OfflinePlayerContent -> trackRepositoryTracker.trackOfflineHeartbeat(playbackData)
                }
            } catch (error: Exception) {
                // Rethrowing cancellation lets the coroutine stop when the scope is cancelled,
                // instead of reporting the cancellation through onTrackingError.
                if (error is CancellationException) {
                    throw error
                }
                onTrackingError(error)
            }
        }
    }

    private fun trackView(playbackData: PlaybackData) {
        coroutineScope.launch {
            try {
                trackRepositoryTracker.trackView(playbackData)
                // Heartbeats start only after trackView returns without throwing, so a failed view
                // call starts no heartbeat chain.
                startHeartbeat()
            } catch (error: Exception) {
                if (error is CancellationException) {
                    throw error
                }
                onTrackingError(error)
            }
        }
    }

    /**
     * Live content sends no position. For example, position 90 and viewed 0 give 90 seconds and 0
     * seconds.
     */
    private fun createPlaybackData(position: Int, viewed: Int): PlaybackData = PlaybackData(
        position = if (playerContent.isLive()) null else position.seconds,
        viewed = viewed.seconds,
    )

    private fun planNextHeartbeat() {
        jobHeartbeat?.cancel()
        jobHeartbeat = coroutineScope.launch {
            val trackingConfig = trackingConfigRepository.getCachedTrackingConfig()
            // The config is read again on every cycle, so a changed interval applies from the next
            // wait.
            delay(trackingConfig.heartbeatInterval.inWholeMilliseconds)
            sendAndPlanNext()
        }
    }

    private fun sendHeartbeat() {
        trackHeartbeat(
            createPlaybackData(
                currentTime.inWholeSeconds.toInt(),
                consumedTimeFromLastEvent.toDouble(DurationUnit.SECONDS).toInt(),
            )
        )
        // The reset comes after the viewed value is read, so the next heartbeat counts only time
        // consumed after this one. The toInt call truncates, so 12.7 seconds is sent as 12.
        resetLastEvent()

        coroutineScope.launch {
            val profileId = profilesRepository.getActiveProfileId()
            downloadsRepository.sendProgress(
                playerContent.content.contentId,
                currentTime,
                profileId
            )
        }
    }

    fun sendAndPlanNext() {
        sendHeartbeat()
        // Sending first means the interval counts from this heartbeat. A direct call also cancels
        // the pending wait and starts a new one.
        planNextHeartbeat()
    }

    fun endHeartbeat() {
        sendHeartbeat()
        // The coroutines launched by the final send are not held in either job, so cancelJobs does
        // not stop them.
        stopTimer()
        cancelJobs()
    }

    fun startTracking2() {
        // Offline content skips the view event and goes straight to heartbeats.
        when (playerContent) {
            is OnlinePlayerContent -> trackView(createPlaybackData(currentTime.inWholeSeconds.toInt(), 0))
            is OfflinePlayerContent -> startHeartbeat()
        }
    }

    private fun startHeartbeat() {
        planNextHeartbeat()

        jobFirstExtra?.cancel()
        jobFirstExtra = coroutineScope.launch {
            val trackingConfig = trackingConfigRepository.getCachedTrackingConfig()
            delay(trackingConfig.firstHeartbeatDelay.inWholeMilliseconds)
            sendHeartbeat()
            // Clearing the field after the send leaves cancelJobs nothing to cancel for this job.
            jobFirstExtra = null
        }
    }
}
