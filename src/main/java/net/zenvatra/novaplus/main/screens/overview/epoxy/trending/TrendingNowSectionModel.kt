/*
 * For each item passed to bind, adds a trending item model keyed by the item's id and carrying the
 * section's click listener.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.trending

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyController
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection.TrendingItem
import net.zenvatra.novaplus.main.screens.overview.epoxy.common.SectionModel

open class TrendingNowSectionModel : SectionModel<TrendingItem>() {

    @EpoxyAttribute
    public override lateinit var items: List<TrendingItem>

    /**
     * Epoxy does not hash this. It must be set before bind runs, because reading an unset lateinit
     * throws.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onClick: (Content) -> Unit

    override fun EpoxyController.bind(item: TrendingItem) {
        buildTrendingNowItem {
            id(item.id)
            trendingItem(item)
            contentClickListener(onClick)
        }
    }
}
