/*
 * Builds a screen layout as a coordinator layout with an app bar holding a toolbar on top.
 * Subclasses add their content through createCoordinatorContent, which runs with the coordinator
 * as receiver after the app bar is added.
 */
package net.zenvatra.novaplus.base.screens.layout

import android.content.Context
import android.view.View
import io.github.ackeecz.extensions.android.j
import io.github.ackeecz.extensions.anko.layout.c
import io.github.ackeecz.extensions.anko.layout.customLayout
import net.zenvatra.novaplus.base.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.design._CoordinatorLayout
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.t0
import org.jetbrains.anko.wrapContent

abstract class ViewLayoutWithAppBar(context: Context) : c(context) {

    /**
     * Subclasses build the main content here; views created in this scope are placed after the app
     * bar.
     */
    abstract fun _CoordinatorLayout.createCoordinatorContent(): View

    override fun a(ui: AnkoContext<Context>): View {
        return ui.coordinatorLayout {
            fitsSystemWindows = true

            appBarLayout {
                fitsSystemWindows = true
                // A null outline provider gives the app bar no outline, so it casts no elevation
                // shadow.
                outlineProvider = null
                t0.G(this, 0)

                customLayout<ToolbarLayout>().i().lparams(matchParent, j.a(this,
                    R.attr.actionBarSize)) {
                    // Zero scroll flags keep the toolbar pinned instead of scrolling away with the
                    // content.
                    scrollFlags = 0
                }
            }.lparams(matchParent, wrapContent)

            createCoordinatorContent()
        }
    }
}
