package player

import ads.AdInfo

/**
 * Interface definition for callbacks of the ads played with the media.
 */
interface AdListener {
    enum class AdEvent {
        STARTED,
        SKIPPED,
        COMPLETED
    }

    fun onAdEnded(type: AdInfo.Type, index: Int)

    fun onAdEvent(event: AdEvent, ad: AdInfo)

    fun onAdError(code: Int, message: String?)
}
