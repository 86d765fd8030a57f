/*
 * Holds a section's list of in-progress items and three content callbacks, and for each item
 * builds a WatchingItemModel wired with those callbacks.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.watching

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyController
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.main.model.ContentModels
import net.zenvatra.novaplus.main.screens.overview.epoxy.common.SectionModel

open class WatchingSectionModel : SectionModel<ContentModels.OverviewSection.WatchingContentItem>(0) {

    @EpoxyAttribute
    override lateinit var items: List<ContentModels.OverviewSection.WatchingContentItem>

    /**
     * DoNotHash leaves the lambdas out of the model's hash, so a new callback instance alone does
     * not make Epoxy rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onPlayClick: (Content) -> Unit
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onDetailClick: (Content) -> Unit
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onRemoveClick: (Content) -> Unit

    override fun EpoxyController.buildItemModel(item: ContentModels.OverviewSection.WatchingContentItem) {
        // The item's uid becomes its Epoxy id, and onRemoveClick is passed to the item as its
        // more-click handler.
        WatchingItemModel()
            .id(item.uid)
            .watchingItem(item)
            .onMoreClick(onRemoveClick)
            .onPlayClick(onPlayClick)
            .onDetailClick(onDetailClick)
            .addTo(this)
    }
}
