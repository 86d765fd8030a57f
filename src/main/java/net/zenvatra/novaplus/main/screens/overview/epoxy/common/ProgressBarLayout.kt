/*
 * Builds a 4 dp bar from two plain views in a constraint layout: a background that fills the
 * parent, and a progress view drawn over it because it is added later.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.common

import android.content.Context
import android.view.View
import cz.alrenex.ankoconstraintlayout._ConstraintLayout
import cz.alrenex.ankoconstraintlayout.constraintLayout
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.dip
import org.jetbrains.anko.view

/**
 * A thin bar: the whole length in the background, the part watched over it from the start.
 */
class ProgressBarLayout(context: Context) : io.github.ackeecz.extensions.anko.layout.c(context) {

    lateinit var constraintLayout: _ConstraintLayout
    lateinit var backgroundView: View
    lateinit var progressView: View

    val view: View get() = i()

    override fun a(ui: AnkoContext<Context>): View = ui.constraintLayout {
        constraintLayout = this
        // Both views are 4 dp tall and match constraints in width, so their widths come from the
        // constraints below.
        backgroundView = view { backgroundColorResource = R.color.progressBackground }.lparams(matchConstraint, dip(4))
        progressView = view { backgroundColorResource = R.color.accent }.lparams(matchConstraint, dip(4))
        constraints {
            backgroundView.connect(ALL of parentId)
            // Only the start and the vertical sides are tied, so the progress view begins at the
            // parent's start and its length is not set here.
            progressView.connect(STARTS of parentId, VERTICAL of parentId)
        }
    }
}
