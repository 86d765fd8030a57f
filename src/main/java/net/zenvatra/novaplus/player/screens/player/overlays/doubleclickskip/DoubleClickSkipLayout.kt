/*
 * Builds the double-tap overlay: a root that fills its parent holds two views with a borderless
 * selectable background and two vertical guidelines at 0.3 and 0.7 of the width. Both views take
 * their size from constraints set at the end, each tied to its own guideline. viewLeft and
 * viewRight are lateinit and assigned only inside a(), so reading them earlier throws
 * UninitializedPropertyAccessException.
 */
package net.zenvatra.novaplus.player.screens.player.overlays.doubleclickskip

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import cz.alrenex.ankoconstraintlayout.a
import cz.alrenex.ankoconstraintlayout.e
import cz.alrenex.ankoconstraintlayout.g
import io.github.ackeecz.extensions.android.j
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.playerTheo.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

internal class DoubleClickSkipLayout(context: Context) : c(context) {

    lateinit var viewLeft: View
    lateinit var viewRight: View

    override fun a(ui: AnkoContext<Context>): View {
        val root = e(ui.ctx)
        root.layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)

        viewLeft = root.view { background = j.b(this, R.attr.selectableItemBackgroundBorderless) }
        // Match-constraint in both dimensions leaves the size wholly to the constraints added
        // below; validate() refreshes the params after their fields are set.
        viewLeft.layoutParams = ConstraintLayout.LayoutParams(root.matchConstraint, root.matchConstraint).apply {
            validate()
        }

        viewRight = root.view { background = j.b(this, R.attr.selectableItemBackgroundBorderless) }
        viewRight.layoutParams = ConstraintLayout.LayoutParams(root.matchConstraint, root.matchConstraint).apply {
            validate()
        }

        // ConstraintLayout anchors views to siblings by id, so the guideline gets one before it is
        // referenced below.
        val leftGuideline = Guideline(root.context).apply { id = a.b() }
        root.addView(leftGuideline)
        leftGuideline.layoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent).apply {
            orientation = ConstraintLayout.LayoutParams.VERTICAL
            guidePercent = SINGLE_SECTION_PERCENTAGE
            validate()
        }

        val rightGuideline = Guideline(root.context).apply { id = a.b() }
        root.addView(rightGuideline)
        rightGuideline.layoutParams = ConstraintLayout.LayoutParams(wrapContent, wrapContent).apply {
            orientation = ConstraintLayout.LayoutParams.VERTICAL
            // 1 - 0.3 = 0.7, mirroring the left guideline so this one sits 0.3 of the width from
            // the right edge.
            guidePercent = 1 - SINGLE_SECTION_PERCENTAGE
            validate()
        }

        // Constrains each tap area to the parent and to its guideline
        val constraints = g()
        constraints.H(root)
        constraints.D2(
            viewLeft,
            constraints.c(constraints.q2, constraints.X1),
            constraints.c(constraints.n2, constraints.X1),
            constraints.b(constraints.a(constraints.h2, constraints.g2), leftGuideline)
        )
        constraints.D2(
            viewRight,
            constraints.c(constraints.q2, constraints.X1),
            constraints.c(constraints.o2, constraints.X1),
            constraints.b(constraints.a(constraints.g2, constraints.h2), rightGuideline)
        )
        constraints.r(root)

        // Adding the root to the AnkoContext places the built hierarchy into it; the same root is
        // also returned.
        AnkoInternals.addView(ui, root)
        return root
    }

    /**
     * One constant places both guidelines; keeping it at or below 0.5 stops the left guideline
     * from passing the right one.
     */
    companion object {
        /** Defines how much of total horizontal screen area is each double tap area */
        private const val SINGLE_SECTION_PERCENTAGE: Float = 0.3f
    }
}
