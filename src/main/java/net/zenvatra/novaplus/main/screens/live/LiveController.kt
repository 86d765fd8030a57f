/*
 * Turns a list of live channels into Epoxy models, a title row then a channel row per channel,
 * with play clicks going to onPlayClick.
 */
package net.zenvatra.novaplus.main.screens.live

import com.airbnb.epoxy.TypedEpoxyController
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.main.screens.live.epoxy.LiveChannelModel
import net.zenvatra.novaplus.main.screens.overview.epoxy.common.TitleModel

internal class LiveController(
    private val onPlayClick: (LiveChannel) -> Unit
) : TypedEpoxyController<List<LiveChannel>>() {

    override fun buildModels(data: List<LiveChannel>?) {
        data?.forEach {
            TitleModel().apply {
                // The suffix keeps title ids apart from the channel model ids, which use the bare
                // channel id.
                id("${it.id}_title")
                setText(it.name.orEmpty())
            }.addTo(this)
            LiveChannelModel().apply {
                id(it.id)
                setLiveChannel(it)
                setOnChannelSelected(onPlayClick)
            }.addTo(this)
        }
    }
}
