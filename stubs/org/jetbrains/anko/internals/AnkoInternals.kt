// Stand-in for Anko's internals (not served): the helpers that decompiled Anko layouts call.
package org.jetbrains.anko.internals

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.appcompat.view.ContextThemeWrapper

object AnkoInternals {
    fun wrapContextIfNeeded(context: Context, theme: Int): Context =
        if (theme == 0) context else ContextThemeWrapper(context, theme)

    fun getContext(manager: ViewManager): Context = (manager as View).context

    fun <T : View> addView(manager: ViewManager, view: T) = (manager as ViewGroup).addView(view)
}
