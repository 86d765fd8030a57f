/*
 * Collects channel entries declared through addChannel. Each channel program becomes one channel
 * entry holding one program entry per item, and all of those program entries share the same item
 * content lambda. The items list exposes the entries in call order, with no merging of repeated
 * channels.
 */
package net.zenvatra.novaplus.main.screens.epg.layout

import androidx.compose.runtime.Composable
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram

class EpgLayoutScopeImpl : EpgLayoutScope {
    private val channelItems = mutableListOf<EpgLayoutScope.ChannelEntry>()
    /**
     * This is a read-only view of the same backing list, so later addChannel calls show up here.
     */
    val items: List<EpgLayoutScope.ChannelEntry> = channelItems

    override fun addChannel(
        channelProgram: DailyEpgProgram.ChannelProgram,
        channelContent: @Composable (DailyEpgProgram.Channel) -> Unit,
        itemContent: @Composable (DailyEpgProgram.Item) -> Unit,
    ) {
        channelItems.add(
            EpgLayoutScope.ChannelEntry(
                channelProgram.channel,
                channelContent,
                channelProgram.items.map { program ->
                    EpgLayoutScope.ProgramEntry(
                        program,
                        itemContent,
                    )
                },
            ),
        )
    }
}
