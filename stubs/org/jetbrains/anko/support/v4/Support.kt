// Stand-in for Anko's support-library builders (not served).
package org.jetbrains.anko.support.v4

import android.view.View
import android.view.ViewManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.swipeRefreshLayout(init: SwipeRefreshLayout.() -> Unit = {}): SwipeRefreshLayout =
    ankoView({ SwipeRefreshLayout(it) }, 0, init)

/** The fragment with the pairs as its arguments. */
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T = apply { arguments = bundleOf(*params) }

open class _NestedScrollView(ctx: android.content.Context) : NestedScrollView(ctx) {
    /**
     * Both sizes must be given here, unlike Anko, whose lparams default them to wrapContent.
     */
    fun <T : View> T.lparams(width: Int, height: Int): T {
        layoutParams = LayoutParams(width, height)
        return this
    }
}

inline fun ViewManager.nestedScrollView(init: _NestedScrollView.() -> Unit = {}): NestedScrollView =
    ankoView({ _NestedScrollView(it) }, 0, init)
