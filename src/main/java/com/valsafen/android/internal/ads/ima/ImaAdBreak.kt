/*
 * Holds one IMA ad break: setAdPodInfo stores the pod info and reserves null slots that setAd
 * later fills by index, and getAds exposes that same list, so filled slots show up to callers.
 * Maximum duration comes from the pod info, or -1 before it is set.
 */
package com.valsafen.android.internal.ads.ima

import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.valsafen.android.api.ads.Ad
import com.valsafen.android.api.ads.ima.GoogleImaAdBreak
import com.valsafen.android.api.event.ads.AdIntegrationKind

class ImaAdBreak(
    private val timeOffset: Int,
    private val integration: AdIntegrationKind
) : GoogleImaAdBreak {

    private val adList = ArrayList<Ad?>()

    override var imaAdPodInfo: AdPodInfo? = null
        private set

    // Reserves one empty slot per ad in the pod; slots are filled later through setAd.
    fun setAdPodInfo(value: AdPodInfo) {
        this.imaAdPodInfo = value
        val totalAds = value.totalAds
        for (i in 0 until totalAds) {
            adList.add(null)
        }
    }

    override fun getAds(): List<Ad?> = adList

    override fun getMaxDuration(): Int {
        return when (val pod = imaAdPodInfo) {
            null -> -1
            else -> pod.maxDuration.toInt()
        }
    }

    override fun getTimeOffset(): Int = timeOffset

    override fun getIntegration(): AdIntegrationKind = integration

    override fun getCustomIntegration(): String? = null

    override fun getMaxRemainingDuration(): Double = -1.0

    /**
     * The index must fall inside the slots reserved by setAdPodInfo, otherwise ArrayList.set
     * throws IndexOutOfBoundsException.
     */
    fun setAd(index: Int, ad: Ad) {
        adList[index] = ad
    }

}
