package net.zenvatra.novaplus.base.screens.layout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyController
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.screens.view.EpoxyRecyclerView2
import org.jetbrains.anko.c0
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.o
import org.jetbrains.anko.support.v4.swipeRefreshLayout

/**
 * Layout with a list wrapped in a swipe refresh layout.
 *
 * @param controller Optional controller that is set to the list.
 * @param manager [RecyclerView.LayoutManager] which should be used as layout manager for the
 * list.
 * @param itemDecoration Optional item decoration that is added to the list.
 * @param onScrolledToEnd Callback invoked when the list is scrolled to the end. If set, the list
 * must use a [LinearLayoutManager].
 * @param onSwipeRefresh Callback invoked on swipe refresh. Swipe refresh is disabled when not set.
 * @param listInit Initialization that will be applied to list.
 */
class ListLayout(
    context: Context,
    val controller: EpoxyController? = null,
    private val manager: RecyclerView.LayoutManager? = null,
    private val itemDecoration: RecyclerView.ItemDecoration? = null,
    private val onScrolledToEnd: (() -> Unit)? = null,
    private val onSwipeRefresh: (() -> Unit)? = null,
    private val listInit: EpoxyRecyclerView2.() -> Unit = {}
) : c(context) {

    override fun a(ui: o<Context>): View = ui.frameLayout {
        layoutParams = ViewGroup.LayoutParams(c0.c(), c0.a)
        swipeRefreshLayout = swipeRefreshLayout {
            // With no callback the pull gesture is switched off, and the listener is cleared
            // rather than left from earlier.
            isEnabled = onSwipeRefresh != null
            onSwipeRefresh?.let { setOnRefreshListener { it() } } ?: setOnRefreshListener(null)

            epoxyRecyclerView = EpoxyRecyclerView2(context).apply {
                layoutParams = ViewGroup.LayoutParams(c0.a, c0.a)

                // The manager is applied before the scroll check below, so the cast sees the
                // passed manager when one is given.
                this@ListLayout.manager?.let { layoutManager = it }
                this@ListLayout.controller?.let { setController(it) }
                this@ListLayout.itemDecoration?.let { addItemDecoration(it) }

                onScrolledToEnd?.let {
                    scrollListener = InfiniteScrollListener(
                        onScrolledToEnd = it,
                        layoutManager = layoutManager as? LinearLayoutManager
                            ?: throw IllegalStateException("Built-in scrolling is only available for LinearLayoutManager")
                    )
                    addOnScrollListener(scrollListener)
                }
                // Runs last, so it can override anything set above, including the manager and
                // listeners.
                listInit()
            }
            addView(epoxyRecyclerView)
        }.lparams(c0.a, c0.a)
    }

    // Throws if onScrolledToEnd was null, because scrollListener is then never assigned.
    fun setContinueLoading(continueLoading: Boolean) {
        scrollListener.continueLoading = continueLoading
    }

    // These are assigned only while a() builds the view, so reading them earlier throws.
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var epoxyRecyclerView: EpoxyRecyclerView2
    lateinit var scrollListener: InfiniteScrollListener
}
