// Stand-in for Anko's custom view builder (not served).
package org.jetbrains.anko.custom

import android.content.Context
import android.view.View
import android.view.ViewManager
import org.jetbrains.anko.internals.a

/** Builds a view in the manager's context (themed when theme is not 0), runs init, then adds it. */
inline fun <T : View> ViewManager.ankoView(factory: (Context) -> T, theme: Int, init: T.() -> Unit): T {
    val view = factory(a.r(a.i(this), theme))
    view.init()
    a.c(this, view)
    return view
}
