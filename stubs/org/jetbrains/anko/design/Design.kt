// Stand-in for Anko's material design builders (not served).
package org.jetbrains.anko.design

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

open class _AppBarLayout(ctx: Context) : AppBarLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: LayoutParams.() -> Unit = {}): T {
        layoutParams = LayoutParams(width, height).apply(init)
        return this
    }
}

open class _CoordinatorLayout(ctx: Context) : CoordinatorLayout(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: LayoutParams.() -> Unit = {}): T {
        layoutParams = LayoutParams(width, height).apply(init)
        return this
    }
}

/** The collapsing toolbar layout of the DSL. */
open class k(ctx: Context) : CollapsingToolbarLayout(ctx)

inline fun ViewManager.appBarLayout(init: _AppBarLayout.() -> Unit = {}): _AppBarLayout =
    ankoView({ _AppBarLayout(it) }, 0, init)

inline fun ViewManager.bottomNavigationView(init: BottomNavigationView.() -> Unit = {}): BottomNavigationView =
    ankoView({ BottomNavigationView(it) }, 0, init)

inline fun ViewManager.coordinatorLayout(init: _CoordinatorLayout.() -> Unit = {}): _CoordinatorLayout =
    ankoView({ _CoordinatorLayout(it) }, 0, init)
