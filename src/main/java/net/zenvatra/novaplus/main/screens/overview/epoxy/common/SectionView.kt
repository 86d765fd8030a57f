/*
 * Builds a horizontal Epoxy list for one section's row, padded at the sides, and keeps it in
 * controller once built.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.common

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import net.zenvatra.novaplus.base.utils.epoxyRecyclerView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

/**
 * A section's row: its items side by side in a horizontal list, which [controller] fills.
 */
class SectionView(context: Context) : io.github.ackeecz.extensions.anko.layout.c(context) {

    lateinit var controller: EpoxyRecyclerView

    override fun a(ui: AnkoContext<Context>): View = ui.epoxyRecyclerView {
        controller = this
        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // With 16 dp side padding and clipToPadding off, the first and last items sit inset but
        // scroll through the padding.
        horizontalPadding = dip(16)
        clipToPadding = false
        // Adds 8 dp between neighbouring items.
        setItemSpacingDp(8)
    }
}
