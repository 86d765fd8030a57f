/*
 * Epoxy model that shows an ApiEnvironment's label in a TextView created in code. buildView
 * creates and styles the view, and bind only writes the current label into it. Rebinding a
 * recycled view therefore changes its text while keeping its styling.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModel
import io.github.ackeecz.extensions.android.d
import net.zenvatra.novaplus.base.utils.applyContentBody
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.networking.environment.ApiEnvironment
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.wrapContent

@EpoxyModelClass
internal open class ApiEnvironmentModel : EpoxyModel<TextView>() {

    /**
     * This must be set before the model is bound, or bind throws on the uninitialized lateinit
     * property.
     */
    @EpoxyAttribute
    lateinit var environment: ApiEnvironment

    /**
     * No layout resource is used, because the view comes from buildView.
     */
    override fun getDefaultLayout() = 0

    override fun bind(view: TextView) {
        view.text = environment.label
    }

    override fun buildView(parent: ViewGroup): TextView = TextView(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(
            matchParent,
            wrapContent
        )
        applyContentBody()
        textColor = d(R.color.content, 40)
        horizontalPadding = dip(8)
        gravity = Gravity.CENTER_HORIZONTAL
        paint.isUnderlineText = true
    }
}
