/*
 * Defines the analytics events the app reports, each with a fixed event name. Content events carry
 * the player's AnalyticsData, while click and screen events turn themselves into Bundles under
 * fixed keys.
 */
package net.zenvatra.novaplus.domain.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import net.zenvatra.novaplus.domain.ContentType
import kotlin.time.Duration

sealed class AnalyticsEvent(val name: String) {

    sealed class ContentEvent(name: String, private val data: AnalyticsData) : AnalyticsEvent(name) {
        fun data(): AnalyticsData = data

        class PlayerStartEvent(data: AnalyticsData) : ContentEvent("content_start", data)

        class PlayerPauseEvent(data: AnalyticsData) : ContentEvent("content_pause", data)

        class Ended(data: AnalyticsData) : ContentEvent("content_end", data)

        class PlayerSeekEvent(data: AnalyticsData) : ContentEvent("content_seek", data)

        class ContentChanged(data: AnalyticsData) : ContentEvent("content_change", data)

        class PlayerProgressEvent(data: AnalyticsData) : ContentEvent("content_progress", data)
    }

    class ClickEvent(val target: String, val screen: String?) : AnalyticsEvent("click") {
        /**
         * A null screen is still put into the Bundle, under screen_name.
         */
        fun toBundle(): Bundle = bundleOf("click_target" to target, "screen_name" to screen)
    }

    class ScreenEvent(val screen: String) : AnalyticsEvent("screen_view") {
        fun toBundle(): Bundle = bundleOf("screen_name" to screen)
    }
}

/**
 * The player's progress milestones; percentage() gives 25, 50, 75 or 100.
 */
enum class ProgressStep(private val percentage: Int) {
    PROGRESS_25(25),
    PROGRESS_50(50),
    PROGRESS_75(75),
    PROGRESS_100(100);

    fun percentage(): Int = percentage
}

/**
 * What the player reports about the content that plays, for the analytics events.
 */
data class AnalyticsData(
    val id: String? = null,
    val title: String? = null,
    val contentType: ContentType? = null,
    val length: Duration? = null,
    val genre: String? = null,
    val autoplay: Boolean? = null,
    val preview: Boolean? = null,
    val volume: Float? = null,
    val currentTime: Duration? = null,
    val progress: ProgressStep? = null,
    val timeConsumed: Duration? = null,
    val nonCumulativeTimeConsumed: Duration? = null,
) {
    /**
     * Only autoplay equal to true gives "autoplay"; false or unknown counts as "user".
     */
    fun source(): String = if (autoplay == true) "autoplay" else "user"

    /**
     * Returns null when the volume is unknown; 0f gives false and 0.4f gives true.
     */
    fun volumeStatus(): Boolean? = volume?.let { it > 0f }
}
