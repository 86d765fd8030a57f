/*
 * Lays out a live channel item by adding a progress bar and a play icon to the inherited base item
 * layout. Both are then constrained against the inherited image view with a _ConstraintSet. All
 * offsets and sizes pass through toPixels.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.live

import android.content.Context
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import cz.alrenex.ankoconstraintlayout._ConstraintLayout
import cz.alrenex.ankoconstraintlayout._ConstraintSet

import net.zenvatra.novaplus.base.screens.content.toPixels
import net.zenvatra.novaplus.base.utils.addLayout
import net.zenvatra.novaplus.base.utils.icon
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.screens.overview.epoxy.common.ProgressBarLayout
import net.zenvatra.novaplus.main.screens.overview.epoxy.content.BaseItemLayout

internal class LiveItemLayout(context: Context) : BaseItemLayout(context) {

    /**
     * Held as a property because layoutContent needs its view again when the constraints are added
     * below.
     */
    val itemProgressBarLayout = ProgressBarLayout(context)

    override fun _ConstraintLayout.layoutContent() {
        val progressBarView = addLayout(itemProgressBarLayout)
        // A width of matchConstraint leaves the width to the constraints, and the height wraps the
        // bar's content.
        val progressBarParams = ConstraintLayout.LayoutParams(matchConstraint, ViewGroup.LayoutParams.WRAP_CONTENT)
        progressBarParams.validate()
        progressBarView.layoutParams = progressBarParams

        val playIcon = icon(R.drawable.ic_play)
        // Both sides are 24 converted by toPixels, so the icon stays square.
        val playIconParams = ConstraintLayout.LayoutParams(
                toPixels(this, "context", 24),
                toPixels(this, "context", 24)
        )
        playIconParams.validate()
        playIcon.layoutParams = playIconParams

        // Constrain the progress bar and the play icon against the image
        val constraintSet = _ConstraintSet()
        constraintSet.H(this)
        constraintSet.D2(itemProgressBarLayout.view,
                constraintSet.b(constraintSet.p2, imageView),
                constraintSet.b(constraintSet.l2, imageView)
        )

        val imageAnchor = constraintSet.b(constraintSet.n2, imageView)
        // The third argument, 8 converted by toPixels, is the margin of this connection to the
        // image.
        val imageConnection = constraintSet.e(imageAnchor.a, imageAnchor.d, toPixels(this, "context", 8))
        val progressBarAnchor = constraintSet.b(
                constraintSet.a(constraintSet.e2, constraintSet.d2),
                itemProgressBarLayout.view
        )
        // The icon gets two connections, one to the image and one to the progress bar, each with
        // the same 8 margin.
        constraintSet.D2(playIcon,
                imageConnection,
                constraintSet.e(progressBarAnchor.a, progressBarAnchor.d, toPixels(this, "context", 8))
        )
        constraintSet.r(this)
    }
}
