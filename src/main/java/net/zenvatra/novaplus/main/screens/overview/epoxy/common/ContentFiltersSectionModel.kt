package net.zenvatra.novaplus.main.screens.overview.epoxy.common

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyController
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection

abstract class ContentFiltersSectionModel<T> : SectionModel<T>(0) {

    /**
     * Value passed to [onMoreClick]. The more button is added only when it is not null
     * and [buildContentFilters] is true.
     */
    @EpoxyAttribute
    var contentFilters: OverviewSection.ContentFilter? = null

    /**
     * Callback invoked with [contentFilters] when the more button is clicked.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onMoreClick: (OverviewSection.ContentFilter) -> Unit = {}

    /**
     * Specifies if the more button model should be built.
     */
    open val buildContentFilters: Boolean = true

    override fun EpoxyController.addExtraModels() {
        // A local copy lets the null check smart-cast, and the click lambda keeps the value read
        // at build time.
        val contentFilters = contentFilters
        if (buildContentFilters && contentFilters != null) {
            MoreButtonModel2().apply {
                // A constant id keeps this button's identity stable across model rebuilds.
                id("content_filters_more_button")
                setClickAction { this@ContentFiltersSectionModel.onMoreClick(contentFilters) }
            }.addTo(this)
        }
    }
}
