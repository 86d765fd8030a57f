/*
 * Hands Media3 ad playback the given ViewGroup as the ad container and reports no overlay views,
 * through an empty immutable list.
 */
package com.evnorix.ottplayer.utils

import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.media3.common.AdOverlayInfo
import androidx.media3.common.AdViewProvider
import androidx.media3.common.util.UnstableApi
import com.google.common.collect.ImmutableList

@OptIn(UnstableApi::class)
class AdContainerProvider(private val adContainerView: ViewGroup) : AdViewProvider {

  override fun getAdOverlayInfos(): List<AdOverlayInfo> = ImmutableList.of()

  override fun getAdViewGroup(): ViewGroup = adContainerView
}
