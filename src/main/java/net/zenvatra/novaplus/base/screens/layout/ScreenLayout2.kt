package net.zenvatra.novaplus.base.screens.layout

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.wrapContent

/**
 * A full screen of the content that createView builds, over the screen's background, with a
 * progress indicator in its middle that is hidden until shown.
 */
abstract class ScreenLayout2(context: Context) : c(context) {

    open lateinit var content: View
    open lateinit var progress: View

    abstract fun FrameLayout.createView(): View

    override fun a(ui: AnkoContext<Context>): View = ui.frameLayout {
        backgroundColorResource = R.color.background
        isClickable = true
        content = createView()
        progress = progressBar { visibility = View.GONE }.lparams(wrapContent, wrapContent) { gravity = Gravity.CENTER }
    }
}
