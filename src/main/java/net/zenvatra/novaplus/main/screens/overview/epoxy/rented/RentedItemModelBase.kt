/*
 * Binds a rented title row on the shared item layout: the image, the title, and in the subtitle
 * the time left until the rental expires, shown in the device's zone. A tap hands the content to
 * onContentClick.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.rented

import android.view.ViewGroup
import io.github.ackeecz.extensions.android.j
import io.github.ackeecz.extensions.android.t
import io.github.ackeecz.extensions.epoxy.c
import net.zenvatra.novaplus.base.utils.formatDaysAndHours
import net.zenvatra.novaplus.base.utils.loadImage
import net.zenvatra.novaplus.base.utils.setTextOrHide
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection.RentedItem
import net.zenvatra.novaplus.main.screens.overview.epoxy.content.BaseItemLayout
import org.threeten.bp.ZoneId

/**
 * A rented title: its image and title, and the time left until its rental ends; a tap opens it.
 */
abstract class RentedItemModelBase(layoutRes: Int) : c<BaseItemLayout>(layoutRes) {

    @JvmField
    var rentedItem: RentedItem? = null

    @JvmField
    var onContentClick: ((Content) -> Unit)? = null

    override fun x1(parent: ViewGroup) = BaseItemLayout(parent.context)

    override fun BaseItemLayout.w1() {
        // Without an item the bind stops here, and the views keep what they showed before.
        val item = rentedItem ?: return
        imageView.loadImage(item.content.image)
        title.text = item.content.title
        j.x(subtitle, R.drawable.ic_expiration)
        // expiresAt is moved to the device's default zone before it is made local and formatted. A
        // null expiry passes null on.
        subtitle.setTextOrHide(item.expiresAt?.withZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime()?.formatDaysAndHours(subtitle.context))
        clickable.t { onContentClick?.invoke(item.content) }
    }
}
