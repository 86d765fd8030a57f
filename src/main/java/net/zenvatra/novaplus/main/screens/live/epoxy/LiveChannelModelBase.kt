/*
 * Binds a live channel to a card: its image, the title of the programme on air, and a click
 * handler that passes the channel on.
 */
package net.zenvatra.novaplus.main.screens.live.epoxy

import android.view.ViewGroup
import io.github.ackeecz.extensions.android.t
import io.github.ackeecz.extensions.epoxy.c
import net.zenvatra.novaplus.base.utils.loadImage
import net.zenvatra.novaplus.base.utils.setTextOrHide
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.main.screens.overview.epoxy.content.BaseItemLayout

/**
 * A live channel's card: its image and the programme on air; a tap selects the channel.
 */
abstract class LiveChannelModelBase(layoutRes: Int) : c<BaseItemLayout>(layoutRes) {

    @JvmField
    var liveChannel: LiveChannel? = null

    @JvmField
    var onChannelSelected: ((LiveChannel) -> Unit)? = null

    override fun x1(parent: ViewGroup) = BaseItemLayout(parent.context)

    override fun BaseItemLayout.w1() {
        // With no channel set, nothing is set, so a reused view keeps its earlier content.
        val channel = liveChannel ?: return
        imageView.loadImage(channel.image)
        title.setTextOrHide(channel.programme?.title)
        // The subtitle never gets text here.
        subtitle.setTextOrHide(null)
        clickable.t { onChannelSelected?.invoke(channel) }
    }
}
