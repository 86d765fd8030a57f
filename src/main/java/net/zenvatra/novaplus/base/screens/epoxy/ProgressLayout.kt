/*
 * Builds a loading indicator in code with the Anko DSL. It is a frame that fills its parent's
 * width and wraps its height. The frame holds one progress bar that keeps its own size, sits
 * centered, and has 48 dp margins above and below.
 */
package net.zenvatra.novaplus.base.screens.epoxy

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import io.github.ackeecz.extensions.anko.layout.c
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

class ProgressLayout(context: Context) : c(context) {

    override fun a(ui: AnkoContext<Context>): View =
        with(ui) {
            frameLayout {
                layoutParams = ViewGroup.LayoutParams(
                    matchParent,
                    wrapContent
                )
                progressBar()
                    .lparams(wrapContent, wrapContent) {
                        gravity = Gravity.CENTER
                        verticalMargin = dip(48)
                    }
            }
        }
}
