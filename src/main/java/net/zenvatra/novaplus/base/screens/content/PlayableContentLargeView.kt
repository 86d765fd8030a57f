/*
 * Builds a full-width frame of fixed 200 dp height, fills it with a cropped image and lays the
 * play button on top. Both views stay readable for a binder.
 */
package net.zenvatra.novaplus.base.screens.content

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import io.github.ackeecz.extensions.anko.layout.c
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent

/**
 * A wide image of the content with a play button over its middle.
 */
class PlayableContentLargeView(context: Context) : c(context) {
    lateinit var imageView: ImageView
        private set
    lateinit var playButton: ImageView
        private set

    override fun a(ui: AnkoContext<Context>): View = ui.frameLayout {
        // The height is fixed, so the image is cropped to fit the frame instead of sizing it.
        layoutParams = FrameLayout.LayoutParams(matchParent, dip(200))
        imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        addView(imageView, FrameLayout.LayoutParams(matchParent, matchParent))
        playButton = ImageView(context).apply { setImageResource(android.R.drawable.ic_media_play) }
        // The play button is 56 dp square, centred both ways.
        addView(playButton, FrameLayout.LayoutParams(dip(56), dip(56), Gravity.CENTER))
    }
}
