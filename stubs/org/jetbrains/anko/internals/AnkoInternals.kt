// Stand-in for Anko's internals (not served): the calls that the decompiled layout code makes.
package org.jetbrains.anko.internals

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.o

object a {
    /** The context of a view manager. */
    fun i(manager: ViewManager): Context = when (manager) {
        is o<*> -> manager.ctx
        is ViewGroup -> manager.context
        else -> throw IllegalArgumentException("$manager is not a view group or layout")
    }

    /** The context wrapped in the theme, when one is given. */
    fun r(context: Context, theme: Int): Context =
        if (theme == 0 || (context is ContextThemeWrapper && context.themeResId == theme)) context
        else ContextThemeWrapper(context, theme)

    /** Adds the view to the manager; a layout's root keeps only the parameters it set itself (none: its parent's defaults). */
    fun <T : View> c(manager: ViewManager, view: T) {
        manager.addView(view, if (manager is o<*>) view.layoutParams else view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}

/** The same helpers under their unminified names. */
object AnkoInternals {
    fun getContext(manager: ViewManager): Context = a.i(manager)

    fun wrapContextIfNeeded(context: Context, theme: Int): Context = a.r(context, theme)

    fun <T : View> addView(manager: ViewManager, view: T) = a.c(manager, view)
}
