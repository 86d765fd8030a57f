/*
 * Exposes the ImaAdsLoaderPlus held in the private adsLoader field of e, read by reflection.
 */
package com.evnorix.ottplayer.utils.extensions

import androidx.media3.exoplayer.source.ads.e
import com.evnorix.ottplayer.ads.ima.ImaAdsLoaderPlus

// Reads the private "adsLoader" field via reflection
internal val e.adsLoader: ImaAdsLoaderPlus
    get() = run {
        // Throws NoSuchFieldException if the field is absent, and the cast throws if it holds
        // another type.
        val field = this.javaClass.getDeclaredField("adsLoader")
        field.isAccessible = true
        field.get(this) as ImaAdsLoaderPlus
    }
