package com.evnorix.ottplayer.offline

import androidx.media3.exoplayer.offline.Download

/**
 * Predicate checking whether an item is contained in the given list.
 */
class ContainsFilter(private val list: List<Download>) : (Download) -> Boolean {
    /**
     * Matching goes through contains, so it uses equals; an empty list rejects every item.
     */
    override fun invoke(download: Download) = list.contains(download)
}
