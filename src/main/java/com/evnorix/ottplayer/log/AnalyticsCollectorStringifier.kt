/*
 * Turns an AnalyticsCollector into log text as a function object, returning exactly what its
 * toString gives.
 */
package com.evnorix.ottplayer.log

import com.evnorix.ottplayer.AnalyticsCollector

/**
 * Stringifier for an [AnalyticsCollector].
 */
internal object AnalyticsCollectorStringifier : (AnalyticsCollector) -> CharSequence {

    /**
     * @see [Function1.invoke]
     */
    override fun invoke(collector: AnalyticsCollector): CharSequence {
        return collector.toString()
    }
}
