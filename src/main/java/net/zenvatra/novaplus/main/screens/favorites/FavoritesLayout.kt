/*
 * Builds the favorites screen on top of ScreenLayout, which gets the content controller, an
 * empty-state message and the Neptun timetable flag. Its app bar holds a scrolling toolbar above a
 * fixed-height tab row, and it keeps that tab row in tabLayout for later use.
 */
package net.zenvatra.novaplus.main.screens.favorites

import android.content.Context
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import net.zenvatra.novaplus.base.R as AppResources
import net.zenvatra.novaplus.base.screens.content.ContentController
import net.zenvatra.novaplus.base.screens.layout.ScreenLayout
import net.zenvatra.novaplus.base.screens.layout.ToolbarLayout
import net.zenvatra.novaplus.base.utils.createTabLayout
import org.jetbrains.anko.c0
import org.jetbrains.anko.design._AppBarLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals

internal class FavoritesLayout(
    context: Context,
    controller: ContentController
) : ScreenLayout(
    context,
    showNeptunTimetable = true,
    contentController = controller,
    emptyMessage = AppResources.string.favorites_empty
) {

    /**
     * Set only inside createAppBarContent, so reading it before the app bar is built throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabLayout: TabLayout
    override fun _AppBarLayout.createAppBarContent() {
        // Creates the toolbar layout and adds its view to the app bar
        val toolbarLayout = io.github.ackeecz.extensions.anko.layout.b.l(
            AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0),
            this,
            ToolbarLayout::class.java
        )
        toolbarLayout.i()
        AnkoInternals.addView(this, toolbarLayout.i())
        val toolbarView = toolbarLayout.i()
        toolbarView.layoutParams = AppBarLayout.LayoutParams(
            c0.c(),
            io.github.ackeecz.extensions.android.j.a(this, AppResources.attr.actionBarSize)
        ).apply {
            // Toolbar scrolls away and comes back on any downward scroll
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        }
        val tabs = createTabLayout()
        // dip(48) turns 48 density-independent pixels into pixels, so the row is 96 px tall at
        // density 2.
        tabs.layoutParams = AppBarLayout.LayoutParams(c0.b, dip(48)).apply {
            // With no scroll flags, the tab row stays in place while the toolbar above it scrolls
            // out.
            scrollFlags = 0
        }
        tabLayout = tabs
    }
}
