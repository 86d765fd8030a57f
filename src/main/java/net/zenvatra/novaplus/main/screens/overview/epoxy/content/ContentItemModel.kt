/*
 * Shows one playable Content item as a BaseItemLayout row built from the parent's context. It
 * fills the image, title, subtitle, first label and age-rating descriptors from content, and
 * tapping the clickable area passes that same content to onPlayClick.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.content

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyAttribute
import io.github.ackeecz.extensions.android.t
import io.github.ackeecz.extensions.epoxy.c
import net.zenvatra.novaplus.base.screens.content.ContentLabelBinding
import net.zenvatra.novaplus.base.screens.content.bindDescriptors
import net.zenvatra.novaplus.base.utils.loadImage
import net.zenvatra.novaplus.base.utils.setTextOrHide
import net.zenvatra.novaplus.domain.Content

open class ContentItemModel : c<BaseItemLayout>(0) {

    @EpoxyAttribute
    lateinit var content: Content

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var onPlayClick: (Content) -> Unit

    override fun BaseItemLayout.w1() {
        imageView.loadImage(content.image)

        title.text = content.title
        subtitle.setTextOrHide(content.subtitle)

        clickable.t { onPlayClick(content) }
        bindLabel()
        bindDescriptors(content.ageRating, content.descriptors, descriptorsContainer)
    }

    /**
     * The parent is only used for its context.
     */
    override fun x1(parent: ViewGroup): BaseItemLayout {
        return BaseItemLayout(parent.context)
    }

    private fun BaseItemLayout.bindLabel() {
        // Only the first label is shown, and an empty labels list gives null, which is still
        // passed to ContentLabelBinding with shouldShow set to true.
        val label = content.labels.firstOrNull()
        ContentLabelBinding(labelLayout).bind(label, shouldShow = true)
    }
}
