/*
 * Turns IMA SDK ad callbacks into GoogleImaAdEventType events and hands each one to the
 * AdsController. Plain IMA events go through dispatchImaEvent, which maps the IMA type to its
 * counterpart and stamps the current time. Errors go through dispatchAdError, which picks a
 * fetch-error or general error type and attaches the AdError. Every path ends in dispatch, which
 * forwards to the controller without filtering or queueing.
 */
package com.valsafen.android.internal.ads.ima

import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdError.AdErrorType
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType
import com.valsafen.android.api.ads.ima.GoogleImaAdEventType
import com.valsafen.android.api.event.ads.AdEvent
import com.valsafen.android.internal.adcontroller.AdsController
import java.util.Date

class ImaEventDispatcher(private val dispatcher: AdsController) {

    fun dispatchImaEvent(imaEventType: AdEventType, ad: ImaAd?, adData: Map<String, String>?) {
        val theoEventType = mapEventType(imaEventType)
        dispatchTheoEvent(theoEventType, ad, adData)
    }

    /**
     * Skips the mapping, so callers can pass a GoogleImaAdEventType directly; the event's Date is
     * the moment of this call, not when IMA raised anything.
     */
    fun dispatchTheoEvent(theoEventType: GoogleImaAdEventType, ad: ImaAd?, adData: Map<String, String>?) {
        val event = ImaAdEvent(theoEventType, Date(), ad, adData)
        dispatch(event)
    }

    fun dispatchAdError(adError: AdError, ad: ImaAd?, adData: Map<String, String>?) {
        // Only LOAD errors become AD_BREAK_FETCH_ERROR; every other error type, such as PLAY, is
        // reported as AD_ERROR.
        val theoEventType: GoogleImaAdEventType = if (adError.errorType == AdErrorType.LOAD) {
            GoogleImaAdEventType.AD_BREAK_FETCH_ERROR
        } else {
            GoogleImaAdEventType.AD_ERROR
        }
        val event = ImaAdErrorEvent(theoEventType, Date(), ad, adData, adError)
        dispatch(event)
    }

    /**
     * This is the single exit point for the other dispatch methods, and it is public, so an
     * already-built AdEvent can be sent as is.
     */
    fun dispatch(event: AdEvent<*>) {
        dispatcher.dispatchEvent(event)
    }

    companion object {

        /**
         * The when is used as an expression with no else branch, so it must cover every IMA
         * AdEventType. Each constant maps to the GoogleImaAdEventType of the same name.
         */
        private fun mapEventType(imaType: AdEventType): GoogleImaAdEventType = when (imaType) {
            AdEventType.ALL_ADS_COMPLETED -> GoogleImaAdEventType.ALL_ADS_COMPLETED
            AdEventType.AD_BREAK_FETCH_ERROR -> GoogleImaAdEventType.AD_BREAK_FETCH_ERROR
            AdEventType.CLICKED -> GoogleImaAdEventType.CLICKED
            AdEventType.COMPLETED -> GoogleImaAdEventType.COMPLETED
            AdEventType.CUEPOINTS_CHANGED -> GoogleImaAdEventType.CUEPOINTS_CHANGED
            AdEventType.CONTENT_PAUSE_REQUESTED -> GoogleImaAdEventType.CONTENT_PAUSE_REQUESTED
            AdEventType.CONTENT_RESUME_REQUESTED -> GoogleImaAdEventType.CONTENT_RESUME_REQUESTED
            AdEventType.FIRST_QUARTILE -> GoogleImaAdEventType.FIRST_QUARTILE
            AdEventType.LOG -> GoogleImaAdEventType.LOG
            AdEventType.AD_BREAK_READY -> GoogleImaAdEventType.AD_BREAK_READY
            AdEventType.MIDPOINT -> GoogleImaAdEventType.MIDPOINT
            AdEventType.PAUSED -> GoogleImaAdEventType.PAUSED
            AdEventType.RESUMED -> GoogleImaAdEventType.RESUMED
            AdEventType.SKIPPABLE_STATE_CHANGED -> GoogleImaAdEventType.SKIPPABLE_STATE_CHANGED
            AdEventType.SKIPPED -> GoogleImaAdEventType.SKIPPED
            AdEventType.STARTED -> GoogleImaAdEventType.STARTED
            AdEventType.TAPPED -> GoogleImaAdEventType.TAPPED
            AdEventType.ICON_TAPPED -> GoogleImaAdEventType.ICON_TAPPED
            AdEventType.ICON_FALLBACK_IMAGE_CLOSED -> GoogleImaAdEventType.ICON_FALLBACK_IMAGE_CLOSED
            AdEventType.THIRD_QUARTILE -> GoogleImaAdEventType.THIRD_QUARTILE
            AdEventType.LOADED -> GoogleImaAdEventType.LOADED
            AdEventType.AD_PROGRESS -> GoogleImaAdEventType.AD_PROGRESS
            AdEventType.AD_BUFFERING -> GoogleImaAdEventType.AD_BUFFERING
            AdEventType.AD_BREAK_STARTED -> GoogleImaAdEventType.AD_BREAK_STARTED
            AdEventType.AD_BREAK_ENDED -> GoogleImaAdEventType.AD_BREAK_ENDED
            AdEventType.AD_PERIOD_STARTED -> GoogleImaAdEventType.AD_PERIOD_STARTED
            AdEventType.AD_PERIOD_ENDED -> GoogleImaAdEventType.AD_PERIOD_ENDED
        }
    }
}
