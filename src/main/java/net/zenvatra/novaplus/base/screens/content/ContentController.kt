package net.zenvatra.novaplus.base.screens.content

import com.airbnb.epoxy.TypedEpoxyController
import net.zenvatra.novaplus.base.screens.epoxy.ProgressLayoutModel
import net.zenvatra.novaplus.domain.Content

/**
 * A list of content cards; a tap on one hands its content to [onContentClick].
 */
class ContentController(private val onContentClick: (Content) -> Unit) : TypedEpoxyController<List<Content>>() {

    private var loading = false

    override fun buildModels(data: List<Content>?) {
        data?.forEach { content ->
            ContentModel2().id(content.id).content(content).setContentClickListener(onContentClick).addTo(this)
        }
        if (loading) ProgressLayoutModel().id("loading").addTo(this)
    }

    fun setContentList(contents: List<Content>) = setData(contents)

    /** Shows a progress row after the contents while more of them load. */
    fun setLoading(loading: Boolean) {
        if (this.loading == loading) return
        this.loading = loading
        setData(currentData ?: emptyList())
    }
}
