package net.zenvatra.novaplus.base.screens.content

import com.airbnb.epoxy.TypedEpoxyController
import net.zenvatra.novaplus.domain.Content

/**
 * A list of content cards; a tap on one hands its content to [onContentClick].
 */
class ContentController(private val onContentClick: (Content) -> Unit) : TypedEpoxyController<List<Content>>() {
    override fun buildModels(data: List<Content>?) {
        data?.forEach { content ->
            ContentModel2().id(content.id).content(content).setContentClickListener(onContentClick).addTo(this)
        }
    }
}
