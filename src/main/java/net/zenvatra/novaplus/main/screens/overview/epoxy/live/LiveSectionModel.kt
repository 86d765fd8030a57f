/*
 * Epoxy section model for live channels. For each channel it builds a LiveItemModel keyed by the
 * channel id, passes along the shared server time and play callback, and adds the model to the
 * controller.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.live

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyController

import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.main.screens.overview.epoxy.common.SectionModel

import org.threeten.bp.ZonedDateTime

internal open class LiveSectionModel : SectionModel<LiveChannel>(0) {

    @EpoxyAttribute
    override lateinit var items: List<LiveChannel>

    /**
     * DoNotHash keeps the callback out of the model's hash, so a new lambda instance alone does
     * not count as a change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onPlayClick: (item: LiveChannel) -> Unit

    @EpoxyAttribute
    var serverDateTime: ZonedDateTime? = null

    override fun EpoxyController.buildItemModel(item: LiveChannel) {
        LiveItemModel().apply {
            setStringId(item.id)
            setChannel(item)
            setServerDateTime(serverDateTime)
            setChannelListener(onPlayClick)
        }.addTo(this)
    }
}
