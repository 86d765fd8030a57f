// Stand-in for the io.github.ackeecz Anko layout base (not served): a layout object that builds
// its view once, on first use, from the DSL block in a().
package io.github.ackeecz.extensions.anko.layout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.AnkoContextImpl

abstract class c(val context: Context) {
    constructor(parent: ViewGroup) : this(parent.context)

    private var built: View? = null

    /** The context, by its minified name. */
    val b: Context get() = context

    abstract fun a(ui: AnkoContext<Context>): View

    /** The layout's view. */
    fun i(): View = built ?: a(AnkoContextImpl(context, context)).also { built = it }
}

/** Builds the layout T with this view group as its parent and adds its view here. */
inline fun <reified T : c> ViewManager.customLayout(): T {
    val parent = this as ViewGroup
    val layout = T::class.java.getConstructor(ViewGroup::class.java).newInstance(parent)
    parent.addView(layout.i())
    return layout
}

/** The layout object under its unminified names: its view is built by createView. */
abstract class ViewLayout(context: Context) : c(context) {
    val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
    val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    abstract fun createView(ui: AnkoContext<Context>): View

    override fun a(ui: AnkoContext<Context>): View = createView(ui)
}
