/*
 * Ad start and end callbacks with empty defaults, so implementers override only what they need.
 */
package net.zenvatra.novaplus.player.domain.player

import net.zenvatra.novaplus.player.domain.ad.Ad

interface PlayerAdListener {
    fun onAdStarted(ad: Ad) {}
    fun onAdEnded(ad: Ad) {}
}
