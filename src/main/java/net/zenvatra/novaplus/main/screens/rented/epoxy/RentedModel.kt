package net.zenvatra.novaplus.main.screens.rented.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import io.github.ackeecz.extensions.android.j
import net.zenvatra.novaplus.base.screens.content.BaseContentModel
import net.zenvatra.novaplus.base.screens.content.ContentCardView
import net.zenvatra.novaplus.base.utils.formatDaysAndHours
import net.zenvatra.novaplus.main.R
import org.threeten.bp.i

open class RentedModel : BaseContentModel() {

    @EpoxyAttribute
    var expiresAt: i? = null

    override fun ContentCardView.bind() {
        bindContent(this)
        expiresAtView().apply {
            // Sets the expiration icon as the start drawable
            j.x(this, R.drawable.ic_expiration)
            // With no expiry set, the view is hidden and its text becomes null, so a recycled card
            // never keeps another item's expiry.
            visibility = if (expiresAt != null) View.VISIBLE else View.GONE
            text = expiresAt?.formatDaysAndHours(this@bind.context)
        }
    }
}
