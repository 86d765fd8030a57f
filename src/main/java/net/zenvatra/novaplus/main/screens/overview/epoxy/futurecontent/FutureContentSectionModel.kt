package net.zenvatra.novaplus.main.screens.overview.epoxy.futurecontent

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyController
import net.zenvatra.novaplus.base.screens.content.CarouselFutureContentItemModel
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.main.model.ContentModels
import net.zenvatra.novaplus.main.screens.overview.epoxy.common.ContentFiltersSectionModel
import timber.log.Timber

open class FutureContentSectionModel : ContentFiltersSectionModel<ContentModels.OverviewSection.ContentItem>() {

    @EpoxyAttribute
    override lateinit var items: List<ContentModels.OverviewSection.ContentItem>

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClick: ((Content) -> Unit)? = null

    override fun EpoxyController.buildItemModel(item: ContentModels.OverviewSection.ContentItem) {
        val model = when (item.content.type) {
            // Episodes, bonuses and trailers are not shown in this carousel
            ContentType.EPISODE, ContentType.BONUS, ContentType.TRAILER -> {
                Timber.w("Incompatible content type ${item.content.type} for \"Future content\" carousel found for id ${item.id}.")
                return
            }
            else -> {
                CarouselFutureContentItemModel().apply {
                    withStringId(item.id)
                    setShowLabel(true)
                    setContent(item.content)
                    setTeaserText1(item.teaserText1)
                    setTeaserText2(item.teaserText2)
                    setContentAction(onClick)
                }
            }
        }
        model.addTo(this)
    }
}
