/*
 * Lays out a watching-list card's content: a progress bar, a play icon and a 32 dp remove button.
 * The views are added as children first, and only then connected by a constraint set, so every
 * view exists before a constraint names it.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.watching

import android.content.Context
import android.view.View
import android.widget.ImageView
import cz.alrenex.ankoconstraintlayout._ConstraintLayout
import cz.alrenex.ankoconstraintlayout._ConstraintSet
import io.github.ackeecz.extensions.android.j
import net.zenvatra.novaplus.base.utils.addView
import net.zenvatra.novaplus.base.utils.imageView
import net.zenvatra.novaplus.base.utils.styledImageView
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.screens.overview.epoxy.common.ProgressBarLayout
import net.zenvatra.novaplus.main.screens.overview.epoxy.content.BaseItemLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.wrapContent

class WatchingItemLayout(context: Context) : BaseItemLayout(context) {

    val itemProgressBarLayout = ProgressBarLayout(context)

    /**
     * Assigned only inside layoutContent, so reading it before that has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btnRemove: View

    override fun _ConstraintLayout.layoutContent() {
        addView(itemProgressBarLayout).lparams(matchConstraint, wrapContent)

        val btnPlay = imageView(R.drawable.ic_play)

        // A 32 by 32 dp touch target, where CENTER keeps the small icon at its own size instead of
        // stretching it.
        btnRemove = styledImageView(R.drawable.ic_close_small) {
            scaleType = ImageView.ScaleType.CENTER
            foreground = j.b(this, R.attr.selectableItemBackgroundBorderless)
        }.lparams(dip(32), dip(32))

        // Clone the current constraints, connect the children and apply them back
        val constraintSet = _ConstraintSet()
        constraintSet.H(this)
        with(constraintSet) {
            D2(itemProgressBarLayout.view, c(p2, X1), c(l2, X1))

            val playTop = c(n2, X1)
            val playTopWithMargin = d(playTop.a, playTop.b, dip(8))
            // The play icon's lower constraint is built against the progress bar's view, and both
            // its top and this side get an 8 dp margin.
            val playBottom = b(a(e2, d2), itemProgressBarLayout.view)
            D2(btnPlay, playTopWithMargin, e(playBottom.a, playBottom.d, dip(8)))

            D2(btnRemove, c(o2, X1), c(k2, X1))
        }
        constraintSet.r(this)
    }
}
