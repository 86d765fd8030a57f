/*
 * Adds a full-width blank gap of a set height to an Epoxy list.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.common

import android.view.ViewGroup
import android.widget.Space

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithView

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent

open class SpaceModel : EpoxyModelWithView<Space>() {
    @JvmField @EpoxyAttribute var size: Int = 0
    @JvmField @EpoxyAttribute var sizeInDip: Boolean = false

    override fun buildView(parent: ViewGroup): Space {
        return Space(parent.context).apply {
            // size is taken as raw pixels unless sizeInDip is set. For example, size 8 with
            // sizeInDip becomes dip(8), which is 16 px at 2x density.
            val measure = if (sizeInDip) dip(size) else  size
            layoutParams = ViewGroup.LayoutParams(matchParent, measure)
        }
    }
}
