/*
 * Builds, with Anko, a scroll view holding one EpoxyRecyclerView and exposes it as carousel for
 * callers to fill with models; carousel is only set once a has run.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy.profiles

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyItemSpacingDecorator
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.utils.epoxyRecyclerView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.wrapContent

class UserProfilesSectionLayout(context: Context) : c(context) {

    // ..Views////////////////////////////////////////

    lateinit var carousel: EpoxyRecyclerView


    // ..Init/Override////////////////////////////////

    override fun a(ui: AnkoContext<Context>): View = ui.scrollView {
        layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
        // Stretches the child to the scroll view's height when its content is shorter.
        isFillViewport = true

        carousel = epoxyRecyclerView {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            padding = dip(16)
            // The recycler does not scroll on its own, so scrolling is left to the outer scroll
            // view.
            isNestedScrollingEnabled = false
            addItemDecoration(EpoxyItemSpacingDecorator(dip(12)))
        }.lparams(wrapContent, wrapContent) {
            gravity = Gravity.CENTER
        }

    }

}
