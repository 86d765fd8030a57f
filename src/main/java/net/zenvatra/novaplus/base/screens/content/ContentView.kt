package net.zenvatra.novaplus.base.screens.content

import android.content.Context
import org.jetbrains.anko._FrameLayout

/**
 * A carousel item that shows the content's image.
 */
class ContentView(context: Context) : BaseCarouselItemLayout(context) {
    override fun _FrameLayout.buildContent() {
        imageView()
    }
}
