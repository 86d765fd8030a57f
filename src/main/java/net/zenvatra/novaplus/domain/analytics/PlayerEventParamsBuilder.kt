/*
 * Turns a content playback event into a flat analytics Bundle. buildEventBundle stores the event
 * in a field, and every put helper reads its data through getParams, so that call must come first.
 * Base keys are built, then content-type keys are added, and pause, end, seek, change and progress
 * events also add timing keys. Each helper returns the same bundle it was given.
 */
package net.zenvatra.novaplus.domain.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.domain.analytics.AnalyticsEvent.ContentEvent
import net.zenvatra.novaplus.utils.formatDecimal
import kotlin.time.DurationUnit

class PlayerEventParamsBuilder {
    /**
     * Set only by buildEventBundle. Reading it before the first call throws, and each call
     * replaces the event that the helpers read.
     */
    private lateinit var event: AnalyticsEvent.ContentEvent

    /**
     * Booleans are sent as numbers: true becomes 1 and false becomes 0.
     */
    fun boolToInt(value: Boolean) = if (value) 1 else 0

    /**
     * Wraps one pair in bundleOf so that any value type, including null, is stored without
     * choosing a typed put method.
     */
    private fun putParam(bundle: Bundle, key: String, value: Any?) = bundle.putAll(bundleOf(key to value))

    private fun getParams(): AnalyticsData = event.data()

    private fun putTimeConsumedParams(bundle: Bundle): Bundle {
        getParams().also { data ->
            bundle.putAll(
                bundleOf(
                    "content_time_consumed" to data.timeConsumed?.toLong(DurationUnit.SECONDS),
                    "content_non_cumulative_time_consumed" to data.nonCumulativeTimeConsumed?.toLong(DurationUnit.SECONDS)
                )
            )
        }
        return bundle
    }

    private fun putContentTypeParams(bundle: Bundle): Bundle {
        val contentType = getParams().contentType

        // The enum name is lowercased, so LIVE_CHANNEL gives live_channel; the value is null when
        // no type is set.
        bundle.putString("content_type", contentType?.name?.lowercase())

        when (contentType) {
            // Episodes get both episode and show keys, and both are filled from the same id and
            // title.
            ContentType.EPISODE -> putShowParams(putEpisodeParams(bundle))
            ContentType.TV_SHOW, ContentType.BONUS, ContentType.TRAILER -> putShowParams(bundle)
            ContentType.LIVE_CHANNEL -> putChannelParams(bundle)
            else -> {}
        }

        return bundle
    }

    private fun putEventTimeParams(bundle: Bundle): Bundle {
        getParams().also { data ->
            putParam(bundle, "content_event_current_time", value = data.currentTime?.toLong(DurationUnit.SECONDS))
            // Percentage progress is reported only for progress events.
            if (event is ContentEvent.PlayerProgressEvent) {
                putParam(
                    bundle,
                    "content_event_percentage_progress",
                    value = data.progress?.percentage()
                )
            }
        }
        return bundle
    }

    private fun putEpisodeParams(bundle: Bundle): Bundle {
        getParams().also { data ->
            bundle.putAll(
                bundleOf(
                    "content_episode_id" to data.id,
                    "content_episode_title" to data.title
                )
            )
        }

        return bundle
    }

    private fun putShowParams(bundle: Bundle): Bundle {
        getParams().also { data ->
            bundle.putAll(
                bundleOf(
                    "content_show_id" to data.id,
                    "content_show_title" to data.title
                )
            )
        }

        return bundle
    }

    private fun putChannelParams(bundle: Bundle): Bundle {
        getParams().also { data -> bundle.putAll(bundleOf("content_channel_id" to data.id, "content_channel_title" to data.title)) }
        return bundle
    }

    /**
     * Fixed asset, distribution and player-type values are combined with the event data; optional
     * flags become 1, 0 or null.
     */
    private fun buildBaseParams() = getParams().let { data ->
        bundleOf(
            "content_asset" to "video",
            "content_autoplay_status" to data.autoplay?.let { boolToInt(it) },
            "content_distribution_type" to "svod",
            "content_genre" to data.genre,
            "content_id" to data.id,
            "content_length" to data.length?.toLong(DurationUnit.SECONDS),
            "content_player_type" to "player",
            "content_preview_status" to data.preview?.let { boolToInt(it) },
            "content_title" to data.title,
            "content_source" to data.source(),
            "content_volume_percentage_level" to data.volume?.let { it.toDouble().formatDecimal(2) },
            "content_volume_status" to data.volumeStatus()?.let { boolToInt(it) }
        )
    }

    fun buildEventBundle(event: AnalyticsEvent.ContentEvent): Bundle {
        this.event = event
        var bundle = putContentTypeParams(
            buildBaseParams()
        )

        // Start events keep only the base and content-type keys. Pause and end events add time
        // consumed. Seek, change and progress events add the current time first, then time
        // consumed.
        when (event) {
            is ContentEvent.PlayerStartEvent -> {
                // Nothing to do because we already build player start params
            }

            is ContentEvent.PlayerPauseEvent, is ContentEvent.Ended -> {
                bundle = putTimeConsumedParams(bundle)
            }

            is ContentEvent.PlayerSeekEvent,
            is ContentEvent.ContentChanged,
            is ContentEvent.PlayerProgressEvent,
            -> bundle = putTimeConsumedParams(putEventTimeParams(bundle))
        }

        return bundle
    }
}
