/*
 * Serves one channel's row to a lazy layout, header first and programs after, reading each value
 * through a State so new data reaches the layout.
 */
package net.zenvatra.novaplus.main.screens.epg.layout

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import org.threeten.bp.ZonedDateTime

class ChannelEpgItemProvider(private val itemsState: State<EpgLayoutScope.ChannelEntry>) :
    LazyLayoutItemProvider {

    private val epgListSearcher = EpgListSearcher()
    /**
     * Program index returned by the previous date search, passed into the next one; null before
     * the first search.
     */
    private var lastIndex: Int? = null

    @Composable
    override fun Item(index: Int, key: Any) {
        // Position 0 is the channel header; programs start at position 1.
        if (index == 0) {
            with(itemsState.value) {
                channelContent(channel)
            }
        } else {
            val item = itemsState.value.programs.getOrNull(index - 1)
            if (item != null) {
                item.content(item.item)
            }
        }
    }

    /**
     * One slot more than the program count for the header, so three programs give four items.
     */
    override val itemCount get() = itemsState.value.programs.size + 1

    fun getProgramItem(index: Int) = itemsState.value.programs.getOrNull(index - 1)?.item

    fun findIndexOfDate(date: ZonedDateTime): Int {
        val index = epgListSearcher.indexOfDate(date, itemsState.value.programs, lastIndex)
        lastIndex = index
        // Shifts the program index past the header, so program 0 becomes layout position 1.
        return index + 1
    }
}
