/*
 * Opens the fullscreen OTT player for a media provider and records that playback was started. Both
 * public entry points build the same intent through createIntent and launch it for a result with
 * request code 9, from either an Activity or a Fragment. Only after that do they call
 * appReviewManager.onPlaybackStarted. The analytics collectors given to the constructor are passed
 * to every launch.
 */
package net.zenvatra.novaplus.player.cra.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.evnorix.ottplayer.AnalyticsCollector
import com.evnorix.ottplayer.MediaProvider
import com.evnorix.ottplayer.OttPlayerFullscreenActivity
import com.evnorix.ottplayer.nova.controller.NovaMediaController
import java.util.Date
import kotlin.time.Duration.Companion.minutes
import net.zenvatra.novaplus.player.errors.PlayerErrorHandler
import net.zenvatra.novaplus.player.media.NovaLiveMediaProvider
import net.zenvatra.novaplus.user.AppReviewManager

class FullscreenPlayerLauncher internal constructor(
    private val analyticsCollectors: List<AnalyticsCollector>,
    private val appReviewManager: AppReviewManager
) {

    private fun createIntent(
        context: Context,
        mediaProvider: MediaProvider,
        analyticsCollectors: List<AnalyticsCollector> = emptyList()
    ): Intent {
        // A live provider with a positive liveStreamDuration gets a timeshift limit that far back
        // from now, with the duration read as milliseconds. For example, a duration of 7,200,000
        // at a clock of 10,000,000 gives Date(2,800,000). Any other provider, or a zero or
        // negative duration, leaves the limit null.
        val timeshiftDate = (mediaProvider as? NovaLiveMediaProvider)?.liveStreamDuration?.takeIf { it > 0 }?.let { Date(System.currentTimeMillis() - it) }
        return OttPlayerFullscreenActivity.createIntent(
            context = context,
            mediaProvider = mediaProvider,
            mediaController = NovaMediaController().apply {
                titleMaxLines = TITLE_MAX_LINES
                subtitleMaxLines = SUBTITLE_MAX_LINES
            },
            playerErrorHandler = PlayerErrorHandler(),
            screenOrientation = -1,
            analyticsCollectors = analyticsCollectors,
            liveWindowOffset = 1.minutes.inWholeMilliseconds,
            dateTimestampLimit = timeshiftDate,
            installDecoders = true
        )
    }

    private fun startFromActivity(
        activity: Activity,
        mediaProvider: MediaProvider,
        analyticsCollectors: List<AnalyticsCollector> = emptyList()
    ) {
        // 9 is the request code of the fullscreen player
        activity.startActivityForResult(
            createIntent(activity, mediaProvider, analyticsCollectors),
            9
        )
    }

    private fun startFromFragment(
        fragment: Fragment,
        mediaProvider: MediaProvider,
        analyticsCollectors: List<AnalyticsCollector> = emptyList()
    ) {
        // requireContext throws if the fragment is not attached. The result comes back to the
        // fragment under the same code 9 as on the Activity path.
        fragment.startActivityForResult(
            createIntent(fragment.requireContext(), mediaProvider, analyticsCollectors),
            9
        )
    }

    fun playFromActivity(activity: Activity, provider: MediaProvider) {
        startFromActivity(activity, provider, analyticsCollectors)
        // Called once the launch has been requested, not once the player confirms that playback
        // has begun.
        appReviewManager.onPlaybackStarted()
    }

    fun playFromFragment(fragment: Fragment, provider: MediaProvider) {
        startFromFragment(fragment, provider, analyticsCollectors)
        appReviewManager.onPlaybackStarted()
    }

    companion object {
        private const val TITLE_MAX_LINES = 3
        private const val SUBTITLE_MAX_LINES = 3
    }

}
