/*
 * Binds a live channel row: the channel's image and name, the title of the programme on air, and a
 * progress bar of how far that programme has run at the server's time, counted in whole seconds.
 * The fields are set before binding, and without a channel nothing is bound.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.live

import android.view.ViewGroup
import io.github.ackeecz.extensions.android.t
import io.github.ackeecz.extensions.epoxy.c
import net.zenvatra.novaplus.base.utils.loadImage
import net.zenvatra.novaplus.base.utils.setTextOrHide
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.main.screens.overview.epoxy.common.ItemProgressBarBinding
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

/**
 * A live channel: its name, the programme on air and how far it has run at [serverDateTime]; a
 * tap plays the channel.
 */
internal abstract class LiveItemModelBase(layoutRes: Int) : c<LiveItemLayout>(layoutRes) {

    @JvmField
    var channel: LiveChannel? = null

    @JvmField
    var serverDateTime: ZonedDateTime? = null

    @JvmField
    var channelListener: ((LiveChannel) -> Unit)? = null

    override fun x1(parent: ViewGroup) = LiveItemLayout(parent.context)

    override fun LiveItemLayout.w1() {
        val channel = channel ?: return
        imageView.loadImage(channel.image)
        title.text = channel.name
        subtitle.setTextOrHide(channel.programme?.title)
        val programme = channel.programme
        val now = serverDateTime
        if (programme != null && now != null) {
            // Both values are whole seconds. For example, a programme from 20:00 to 21:00 seen at
            // 20:15 gives length 3600 and progress 900. Before 20:00 the progress is held at 0,
            // and after 21:00 it is held at 3600.
            val length = Duration.between(programme.startAt, programme.endAt).seconds.toInt()
            val progress = Duration.between(programme.startAt, now).seconds.toInt().coerceIn(0, length)
            ItemProgressBarBinding(itemProgressBarLayout).setProgress(length, progress)
        } else {
            ItemProgressBarBinding(itemProgressBarLayout).setProgress(0, 0)
        }
        clickable.t { channelListener?.invoke(channel) }
    }
}
