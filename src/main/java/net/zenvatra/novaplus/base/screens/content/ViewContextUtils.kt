/*
 * Reads a resource through the view's context; a null context throws IllegalStateException
 * carrying message.
 */
package net.zenvatra.novaplus.base.screens.content

import org.jetbrains.anko.h
import org.jetbrains.anko.j1

object ViewContextUtils {

    @JvmStatic
    fun getContextResource(view: j1, message: String, resId: Int): Int {
        val context = view.context
        checkNotNull(context) { message }
        return context.h(resId)
    }
}
