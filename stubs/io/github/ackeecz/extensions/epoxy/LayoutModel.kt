// Stand-in for the io.github.ackeecz Epoxy base (not served): an Epoxy model whose view is built
// by a layout object (x1), bound through it (w1) and released through it (z1).
package io.github.ackeecz.extensions.epoxy

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel

abstract class c<L : io.github.ackeecz.extensions.anko.layout.c>() : EpoxyModel<View>() {
    /** The generated models pass a layout resource; the view is the layout object's. */
    constructor(@Suppress("UNUSED_PARAMETER") layoutRes: Int) : this()


    abstract fun x1(parent: ViewGroup): L

    abstract fun L.w1()

    open fun L.z1() {}

    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): View {
        val layout = x1(parent)
        return layout.i().also { it.tag = layout }
    }

    @Suppress("UNCHECKED_CAST")
    override fun bind(view: View) {
        (view.tag as L).w1()
    }

    @Suppress("UNCHECKED_CAST")
    override fun unbind(view: View) {
        (view.tag as L).z1()
    }
}
