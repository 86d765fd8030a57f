package net.zenvatra.novaplus.main.screens.downloads.epoxy

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import io.github.ackeecz.extensions.epoxy.c
import net.zenvatra.novaplus.base.screens.content.PlayableContentHolder
import net.zenvatra.novaplus.base.screens.content.bind
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.Download

/**
 * A downloaded content's row: its picture, title and how far its download got. A tap on it runs
 * the click (or selection) listener; in edit mode its remove button runs the remove (or long
 * press) listener; a download that stopped is retried from its download button.
 */
abstract class DownloadModelBase(layoutRes: Int) : c<PlayableContentHolder>(layoutRes) {
    @JvmField var download: Download? = null
    @JvmField var editMode = false
    @JvmField var onClickListener: Function1<in Content, Unit>? = null
    @JvmField var onRemoveListener: Function1<in Content, Unit>? = null
    @JvmField var onRetryListener: Function1<in Content, Unit>? = null
    @JvmField var onCancelListener: Function1<in Content, Unit>? = null
    @JvmField var onContentSelected: Function1<in Content, Unit>? = null
    @JvmField var onContentLongPressed: Function1<in Content, Unit>? = null
    @JvmField var onContentDismissed: Function1<in Content, Unit>? = null
    @JvmField protected var spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback? = null

    override fun x1(parent: ViewGroup) = PlayableContentHolder(parent.context)

    override fun PlayableContentHolder.w1() {
        val download = download ?: return
        bind(
            download.content,
            editMode,
            onPlayClick = { (onClickListener ?: onContentSelected)?.invoke(it) },
            onRemoveClick = { (onRemoveListener ?: onContentLongPressed)?.invoke(it) },
            download = download,
            onDownloadClick = {},
            onRetryClick = { (onRetryListener ?: onContentDismissed)?.invoke(it) },
        )
    }
}
