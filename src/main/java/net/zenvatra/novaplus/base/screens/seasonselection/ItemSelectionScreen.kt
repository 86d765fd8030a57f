/*
 * Lays out a screen whose app bar holds a toolbar with one centered title view, and fades the
 * inherited recycler view at its vertical edges. toolbarTitle is set only when the app bar content
 * is built.
 */
package net.zenvatra.novaplus.base.screens.seasonselection

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import io.github.ackeecz.extensions.android.d
import net.zenvatra.novaplus.base.R
import net.zenvatra.novaplus.base.screens.layout.ScreenLayout
import net.zenvatra.novaplus.base.utils.applyContentLarge
import org.jetbrains.anko.appcompat.v7.toolbar
import org.jetbrains.anko.design._AppBarLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.t0
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class ItemSelectionScreen constructor(
    context: Context
) : ScreenLayout(
    context,
    hasAppBar = true,
    recyclerViewSetup = {
        isVerticalFadingEdgeEnabled = true
        setFadingEdgeLength(dip(64))
    }
) {

    lateinit var toolbarTitle: TextView

    override fun _AppBarLayout.createAppBarContent() {
        toolbar(R.style.ToolbarTheme) {
            t0.G(this, 0)
            id = R.id.toolbar
            toolbarTitle = textView {
                applyContentLarge()
            }.lparams(wrapContent, wrapContent) {
                gravity = Gravity.CENTER
            }
        }.lparams(matchParent, d.a(context, R.attr.actionBarSize)) {
            // Zero clears all AppBarLayout scroll flags, so the toolbar stays fixed instead of
            // scrolling away with the list.
            scrollFlags = 0
        }
    }
}
