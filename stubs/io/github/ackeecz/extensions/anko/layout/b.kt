// Stand-in for the io.github.ackeecz Anko layout helpers (not served), under the minified name
// that decompiled layouts call.
package io.github.ackeecz.extensions.anko.layout

import android.content.Context
import android.view.ViewGroup

object b {
    /** The layout of class [type] built for [parent], not yet added to it. */
    fun <T : c> l(context: Context, parent: ViewGroup, type: Class<T>): T =
        type.getConstructor(ViewGroup::class.java).newInstance(parent)
}
