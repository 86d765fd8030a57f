/*
 * Builds a content section from a list of Content, turning each item into a child model on the
 * EpoxyController it is given. Episodes, bonuses and trailers become ContentItemModel rows that
 * use onPlayClick, and every other item becomes a CarouselContentItemModel that uses showLabels
 * and onClick. The same playable check decides whether content filters are built.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.content

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyController
import net.zenvatra.novaplus.base.screens.content.CarouselContentItemModel
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.main.screens.overview.epoxy.common.ContentFiltersSectionModel

open class ContentSectionModel : ContentFiltersSectionModel<Content>() {

    @EpoxyAttribute
    override lateinit var items: List<Content>

    @EpoxyAttribute
    var showLabels: Boolean = false

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClick: ((Content) -> Unit)? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onPlayClick: (Content) -> Unit

    // Filters are only built when the section holds no playable items
    override val buildContentFilters: Boolean
        get() = items.none { it.isPlayable() }

    /**
     * The model kind is chosen per item, so a TRAILER next to a non-playable item gives one play
     * row and one carousel item, and because one item is playable, filters are turned off.
     */
    override fun EpoxyController.buildItemModel(item: Content) {
        when {
            item.isPlayable() -> {
                buildPlayContent {
                    id(item.id)
                    content = item
                    // The labelled this is needed because inside the builder, onPlayClick on its
                    // own refers to the ContentItemModel's property and would assign it to itself.
                    onPlayClick = this@ContentSectionModel.onPlayClick
                }
            }
            else -> {
                CarouselContentItemModel().apply {
                    id(item.id)
                    setShowLabel2(showLabels)
                    setContent2(item)
                    // A null onClick is passed on as it is.
                    setContentAction(onClick)

                    // The label points to the controller, because inside apply this is the
                    // carousel model.
                    addTo(this@buildItemModel)
                }
            }
        }
     }


    /**
     * Only EPISODE, BONUS and TRAILER count as playable, and every other type returns false.
     */
    private fun Content.isPlayable(): Boolean {
        return when (type) {
            ContentType.EPISODE,
            ContentType.BONUS,
            ContentType.TRAILER -> true
            else -> false
        }
    }
}
