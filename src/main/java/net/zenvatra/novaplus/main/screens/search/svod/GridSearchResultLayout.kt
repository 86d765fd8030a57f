/*
 * Builds the view for one grid search result: a full-width, wrap-height container holding one
 * center-cropped thumbnail over a rounded primary-colored background. createView creates the
 * image, sets its layout params, applies the constraint calls to the container, then hands the
 * container to Anko; callers load images through imgThumbnail afterwards.
 */
package net.zenvatra.novaplus.main.screens.search.svod

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cz.alrenex.ankoconstraintlayout.e
import cz.alrenex.ankoconstraintlayout.g
import io.github.ackeecz.extensions.android.b
import io.github.ackeecz.extensions.android.c
import net.zenvatra.novaplus.base.utils.imageView
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals

class GridSearchResultLayout(context: Context) : io.github.ackeecz.extensions.anko.layout.ViewLayout(context) {

    /**
     * Set only inside createView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imgThumbnail: ImageView

    override fun createView(ui: AnkoContext<Context>): View {
        val layout = e(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(ui), 0))
        layout.layoutParams = ViewGroup.LayoutParams(layout.matchParent, layout.wrapContent)

        imgThumbnail = layout.imageView {
            scaleType = ImageView.ScaleType.CENTER_CROP

            val bgColor = c(R.color.primary)
            // dip converts 8 dp to pixels for the screen density, e.g. 16 px at density 2.0.
            background = b(bgColor, cornerRadius = dip(8))

            // Clips the image to the rounded background
            clipToOutline = true

            foreground = b(R.attr.selectableItemBackground)
        }.apply {
            // Both dimensions are MATCH_CONSTRAINT, so the image's size comes only from the
            // constraint calls below.
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply { validate() }
        }

        val constraintSet = g()
        constraintSet.H(layout)
        constraintSet.V0(
            constraintSet.D2(imgThumbnail, constraintSet.c(constraintSet.p2, constraintSet.X1)).id,
            "H,100:143"
        )
        constraintSet.r(layout)

        // The container is added to the Anko context and also returned, as createView requires a
        // root view.
        AnkoInternals.addView(ui, layout)
        return layout
    }
}
