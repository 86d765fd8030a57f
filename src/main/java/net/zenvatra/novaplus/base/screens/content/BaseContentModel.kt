/*
 * Binds a Content's image, first label and action onto a carousel layout; w1 calls bindContent,
 * which subclasses may override while still reusing bindLabel.
 */
package net.zenvatra.novaplus.base.screens.content

import com.airbnb.epoxy.EpoxyAttribute
import io.github.ackeecz.extensions.android.t
import io.github.ackeecz.extensions.epoxy.c
import net.zenvatra.novaplus.base.utils.safeLoadMeasuredImage
import net.zenvatra.novaplus.domain.Content

abstract class BaseContentModel<L : BaseCarouselItemLayout> : c<L>() {

    @EpoxyAttribute
    lateinit var content: Content

    @JvmField
    @EpoxyAttribute
    var showLabel: Boolean = false

    /**
     * DoNotHash keeps this lambda out of model equality, so replacing it alone counts as no
     * change.
     */
    @JvmField
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var contentAction: ((Content) -> Unit)? = null

    override fun L.w1() {
        bindContent(this)
    }

    open fun bindContent(layout: L) {
        layout.imageView.safeLoadMeasuredImage(content.image)
        bindLabel(layout)
        layout.clickableView.t { contentAction?.invoke(content) }
    }

    fun bindLabel(layout: L) {
        // An empty labels list gives null, which is still passed on to bind.
        content.labels.firstOrNull().let { label ->
            ContentLabelBinding(layout.labelView).bind(label, showLabel)
        }
    }
}
