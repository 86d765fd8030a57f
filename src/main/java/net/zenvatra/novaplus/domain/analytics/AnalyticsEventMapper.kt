/*
 * Converts each analytics event kind to a Bundle: content events go through the shared params
 * builder, while click and screen events build their own.
 */
package net.zenvatra.novaplus.domain.analytics

import android.os.Bundle

class AnalyticsEventMapper(private val paramsBuilder: PlayerEventParamsBuilder) {
    fun toBundle(event: AnalyticsEvent): Bundle = when (event) {
        is AnalyticsEvent.ContentEvent -> paramsBuilder.buildEventBundle(event)
        is AnalyticsEvent.ClickEvent -> event.toBundle()
        is AnalyticsEvent.ScreenEvent -> event.toBundle()
    }
}
