/*
 * Builds a screen layout whose visible app bar holds a toolbar and a horizontal row of filters
 * above the content. The content controller and the scroll-to-end callback pass straight through
 * to ScreenLayout, with 16dp of top padding. The toolbar scrolls away with the content, while the
 * filter row keeps its place in the app bar.
 */
package net.zenvatra.novaplus.browseall.screens.browse

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.appbar.AppBarLayout
import io.github.ackeecz.extensions.android.a
import io.github.ackeecz.extensions.anko.layout.customLayout
import net.zenvatra.novaplus.base.screens.content.ContentController
import net.zenvatra.novaplus.base.screens.layout.ScreenLayout
import net.zenvatra.novaplus.base.screens.layout.ToolbarLayout
import net.zenvatra.novaplus.base.utils.epoxyRecyclerView
import net.zenvatra.novaplus.browseall.R
import org.jetbrains.anko.design._AppBarLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.wrapContent

class BrowseAllLayout(context: Context, controller: ContentController, onScrolledToEnd: () -> Unit) :
    ScreenLayout(
        context,
        appBarVisible = true,
        contentController = controller,
        onScrolledToEnd = onScrolledToEnd,
        applyPadding = { topPadding = dip(16) },
    ) {

    // Assigned only inside createAppBarContent, so reading it before the app bar content is built
    // throws UninitializedPropertyAccessException.
    lateinit var listFilters: EpoxyRecyclerView

    override fun _AppBarLayout.createAppBarContent() {
        // Toolbar scrolls away and re-enters as soon as the content scrolls back
        customLayout<ToolbarLayout>().i().layoutParams =
            AppBarLayout.LayoutParams(matchParent, a(R.attr.actionBarSize)).apply {
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            }

        // A horizontal, non-reversed layout manager lays the filters out left to right in a single
        // scrollable row.
        listFilters = epoxyRecyclerView {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            horizontalPadding = dip(14)
            topPadding = dip(8)
        }.apply {
            layoutParams = AppBarLayout.LayoutParams(matchParent, wrapContent).apply {
                // Zero flags keep the filter row fixed while the toolbar above it scrolls away, so
                // the filters stay reachable.
                scrollFlags = 0
            }
        }
    }
}
