/*
 * Binds a content card and adds an expiry label with an icon. The label is hidden when no expiry
 * is set.
 */
package net.zenvatra.novaplus.main.screens.rented.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import io.github.ackeecz.extensions.android.j
import net.zenvatra.novaplus.base.screens.content.BaseContentModel2
import net.zenvatra.novaplus.base.screens.content.ContentCardView
import net.zenvatra.novaplus.base.screens.content.bindContent
import net.zenvatra.novaplus.base.utils.formatDaysAndHours
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.domain.Content
import org.threeten.bp.LocalDateTime

open class RentedModel : BaseContentModel2() {

    /**
     * Being an EpoxyAttribute, a changed expiry makes Epoxy treat the model as changed and rebind
     * it.
     */
    @JvmField
    @EpoxyAttribute
    var expiresAt: LocalDateTime? = null

    @JvmField
    var contentLongClickListener: ((Content) -> Unit)? = null

    override fun ContentCardView.w1() {
        // Clicks are forwarded null-safely, so with no listener set they do nothing.
        bindContent(content, editMode, { contentClickListener?.invoke(it) })
        expiresAtView().apply {
            // Sets the expiration icon as the start drawable
            j.x(this, R.drawable.ic_expiration)
            // A null expiry hides the label and also leaves its text null.
            visibility = if (expiresAt != null) View.VISIBLE else View.GONE
            text = expiresAt?.formatDaysAndHours(this@w1.context)
        }
    }
}
