package net.zenvatra.novaplus.base.screens.layout

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyController
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.design._AppBarLayout
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

/**
 * A screen with an optional app bar (built by createAppBarContent) over a list. With an
 * [emptyMessage], setEmpty shows it in place of the list.
 */
open class ScreenLayout(
    context: Context,
    private val hasAppBar: Boolean = false,
    private val recyclerViewSetup: EpoxyRecyclerView.() -> Unit = {},
    @StringRes private val emptyMessage: Int? = null,
    private val divider: RecyclerView.ItemDecoration? = null,
    private val onScrolledToEnd: (() -> Unit)? = null,
) : c(context) {

    /** A list of [contentController]'s models under an app bar. */
    constructor(context: Context, showNeptunTimetable: Boolean, contentController: EpoxyController, @StringRes emptyMessage: Int) :
        this(context, showNeptunTimetable, { setController(contentController) }, emptyMessage)

    /** A list of [contentController]'s models that asks for more at its end; a message shows when it is empty. */
    constructor(
        context: Context,
        appBarVisible: Boolean,
        contentController: EpoxyController,
        onScrolledToEnd: () -> Unit,
        applyPadding: EpoxyRecyclerView.() -> Unit,
    ) : this(context, appBarVisible, { setController(contentController); applyPadding() }, R.string.basic_empty_list, onScrolledToEnd = onScrolledToEnd)

    lateinit var appBarLayout: AppBarLayout

    val swipeRefresh get() = listLayout.swipeRefreshLayout

    lateinit var listLayout: ListLayout

    private var emptyView: TextView? = null

    open fun _AppBarLayout.createAppBarContent() {}

    override fun a(ui: AnkoContext<Context>): View = ui.coordinatorLayout {
        if (hasAppBar) {
            this@ScreenLayout.appBarLayout = this.appBarLayout { createAppBarContent() }.lparams(matchParent, wrapContent)
        }
        listLayout = ListLayout(context, itemDecoration = divider, onScrolledToEnd = onScrolledToEnd, listInit = recyclerViewSetup)
        addView(listLayout.i(), CoordinatorLayout.LayoutParams(matchParent, matchParent).apply {
            behavior = AppBarLayout.ScrollingViewBehavior()
        })
        emptyView = emptyMessage?.let { message ->
            TextView(context).apply {
                setText(message)
                gravity = Gravity.CENTER
                visibility = View.GONE
            }.also {
                addView(it, CoordinatorLayout.LayoutParams(matchParent, matchParent).apply {
                    behavior = AppBarLayout.ScrollingViewBehavior()
                })
            }
        }
    }

    /** Shows the empty message in place of the list, or the list again. */
    fun setEmpty(empty: Boolean) {
        emptyView?.isVisible = empty
        listLayout.i().isVisible = !empty
    }

    /** Hides the list while its data is cleared. */
    fun setCleared(cleared: Boolean) {
        if (cleared) listLayout.i().isVisible = false
    }
}
