/*
 * Builds a single frame layout, tagged with the fragment_container resource id, as the whole view
 * of this layout class.
 */
package net.zenvatra.novaplus.base.screens.layout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.R
import org.jetbrains.anko.c0
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.o

/**
 * Layout with a single fragment container.
 */
class FragmentContainerLayout(parent: ViewGroup) : c(parent) {

    override fun a(ui: o<Context>): View = ui.frameLayout {
        // Without this id, a lookup by fragment_container resolves to no view.
        id = R.id.fragment_container
        layoutParams = ViewGroup.LayoutParams(c0.c(), c0.a)
    }
}
