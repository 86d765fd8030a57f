package net.zenvatra.novaplus.base.screens.content

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import io.github.ackeecz.extensions.android.j
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

/**
 * A carousel item: the content that buildContent lays out (the image among it), a label over the
 * image's corner, and a clickable layer over all of it. The item takes the portrait or landscape
 * params of the device's orientation.
 */
abstract class BaseCarouselItemLayout(context: Context) : c(context) {
    private var image: ImageView? = null

    val imageView: ImageView
        get() = checkNotNull(image)

    lateinit var labelView: ContentLabelLayout
        private set
    lateinit var clickableView: View
        private set

    abstract fun _FrameLayout.buildContent()

    open fun createPortraitParams(): FrameLayout.LayoutParams = FrameLayout.LayoutParams(context.dip(132), context.dip(184))

    open fun createLandscapeParams(): FrameLayout.LayoutParams = createPortraitParams()

    /** The item's image view, added here on first call. */
    fun _FrameLayout.imageView(): ImageView = image ?: ImageView(context).also {
        it.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(it, FrameLayout.LayoutParams(matchParent, matchParent))
        image = it
    }

    override fun a(ui: AnkoContext<Context>): View = ui.frameLayout {
        val landscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        layoutParams = if (landscape) createLandscapeParams() else createPortraitParams()
        buildContent()
        imageView()
        labelView = ContentLabelLayout(context)
        addView(labelView.i(), FrameLayout.LayoutParams(wrapContent, wrapContent).apply { setMargins(dip(8), dip(8), 0, 0) })
        clickableView = View(context)
        clickableView.background = j.b(clickableView, R.attr.selectableItemBackground)
        addView(clickableView, FrameLayout.LayoutParams(matchParent, matchParent))
    }
}
