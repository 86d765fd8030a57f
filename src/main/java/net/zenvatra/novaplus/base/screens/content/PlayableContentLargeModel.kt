/*
 * Binds a Content's image and a play-button action onto a PlayableContentLargeView, which x1
 * builds from the parent's context and z1 clears of its image.
 */
package net.zenvatra.novaplus.base.screens.content

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyAttribute
import io.github.ackeecz.extensions.android.t
import io.github.ackeecz.extensions.epoxy.c
import net.zenvatra.novaplus.base.utils.safeLoadMeasuredImage
import net.zenvatra.novaplus.domain.Content

open class PlayableContentLargeModel : c<PlayableContentLargeView>() {

    /**
     * JvmName makes the setter appear as setContentValue on the JVM.
     */
    @set:JvmName("setContentValue")
    @EpoxyAttribute
    lateinit var content: Content

    @JvmField
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var contentAction: ((Content) -> Unit)? = null

    override fun PlayableContentLargeView.w1() {
        imageView.safeLoadMeasuredImage(content.image)
        // When contentAction is null, the lambda does nothing.
        playButton.t { contentAction?.invoke(content) }
    }

    override fun x1(parent: ViewGroup) = PlayableContentLargeView(parent.context)

    override fun PlayableContentLargeView.z1() {
        imageView.setImageDrawable(null)
    }
}
