/*
 * Binds a continue-watching row: the image, title and subtitle, and a progress bar taken from the
 * item's own length and progress. The row has three actions: a tap, a long press and the remove
 * button. Each one is handed the same content, captured at bind time.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.watching

import android.view.ViewGroup
import io.github.ackeecz.extensions.android.t
import io.github.ackeecz.extensions.epoxy.c
import net.zenvatra.novaplus.base.utils.loadImage
import net.zenvatra.novaplus.base.utils.setTextOrHide
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection.WatchingContentItem
import net.zenvatra.novaplus.main.screens.overview.epoxy.common.ItemProgressBarBinding

/**
 * A continue-watching item: a tap plays it on from where it was left, a long press opens its
 * detail and the close button asks to remove it.
 */
abstract class WatchingItemBaseModel(layoutRes: Int) : c<WatchingItemLayout>(layoutRes) {

    @JvmField
    var watchingItem: WatchingContentItem? = null

    @JvmField
    var onPlayClick: ((Content) -> Unit)? = null

    @JvmField
    var onMoreClick: ((Content) -> Unit)? = null

    @JvmField
    var onDetailClick: ((Content) -> Unit)? = null

    override fun x1(parent: ViewGroup) = WatchingItemLayout(parent.context)

    override fun WatchingItemLayout.w1() {
        val item = watchingItem ?: return
        imageView.loadImage(item.content.image)
        title.text = item.content.title
        subtitle.setTextOrHide(item.content.subtitle)
        ItemProgressBarBinding(itemProgressBarLayout).setProgress(item.length, item.progress)
        clickable.t { onPlayClick?.invoke(item.content) }
        // Returning true consumes the long press, so the tap's play action does not also run after
        // it.
        clickable.setOnLongClickListener { onDetailClick?.invoke(item.content); true }
        // The remove button reports through onMoreClick; it has no listener of its own name.
        btnRemove.t { onMoreClick?.invoke(item.content) }
    }
}
