// Stand-in for Anko's appcompat builders (not served).
package org.jetbrains.anko.appcompat.v7

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.appcompat.widget.Toolbar
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

open class _Toolbar(ctx: Context) : Toolbar(ctx) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent, init: LayoutParams.() -> Unit = {}): T {
        layoutParams = LayoutParams(width, height).apply(init)
        return this
    }
}

/**
 * Unlike Anko's toolbar, which takes no theme, this one takes a theme and so works the same as
 * themedToolbar.
 */
inline fun ViewManager.toolbar(theme: Int = 0, init: _Toolbar.() -> Unit = {}): _Toolbar =
    ankoView({ _Toolbar(it) }, theme, init)

inline fun ViewManager.themedToolbar(theme: Int = 0, init: _Toolbar.() -> Unit = {}): _Toolbar =
    ankoView({ _Toolbar(it) }, theme, init)
