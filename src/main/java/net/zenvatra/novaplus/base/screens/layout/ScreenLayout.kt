package net.zenvatra.novaplus.base.screens.layout

import android.content.Context
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.appbar.AppBarLayout
import io.github.ackeecz.extensions.anko.layout.c
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.design._AppBarLayout
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

/**
 * A screen with an optional app bar (built by createAppBarContent) over a list.
 */
open class ScreenLayout(
    context: Context,
    private val hasAppBar: Boolean = false,
    private val recyclerViewSetup: EpoxyRecyclerView.() -> Unit = {}
) : c(context) {

    lateinit var listLayout: ListLayout

    open fun _AppBarLayout.createAppBarContent() {}

    override fun a(ui: AnkoContext<Context>): View = ui.coordinatorLayout {
        if (hasAppBar) {
            appBarLayout { createAppBarContent() }.lparams(matchParent, wrapContent)
        }
        listLayout = ListLayout(context, listInit = recyclerViewSetup)
        addView(listLayout.i(), CoordinatorLayout.LayoutParams(matchParent, matchParent).apply {
            behavior = AppBarLayout.ScrollingViewBehavior()
        })
    }
}
