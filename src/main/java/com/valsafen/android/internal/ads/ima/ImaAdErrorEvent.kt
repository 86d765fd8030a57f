/*
 * Extends ImaAdEvent with the IMA AdError behind it, so one object serves both as a generic ad
 * event and as a GoogleImaAdErrorEvent; ImaEventDispatcher.dispatchAdError creates it.
 */
package com.valsafen.android.internal.ads.ima

import com.google.ads.interactivemedia.v3.api.AdError
import com.valsafen.android.api.ads.ima.GoogleImaAdErrorEvent
import com.valsafen.android.api.ads.ima.GoogleImaAdEventType
import java.util.Date

class ImaAdErrorEvent(
    type: GoogleImaAdEventType,
    date: Date,
    ad: ImaAd?,
    adData: Map<String, String>?,
    override val adError: AdError?
) : ImaAdEvent(type, date, ad, adData), GoogleImaAdErrorEvent
