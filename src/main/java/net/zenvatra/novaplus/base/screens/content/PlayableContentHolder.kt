/*
 * Builds the row in code and exposes each part through a read-only lateinit property for a binder
 * to fill. playView holds three parts from start to end: the thumbnail over its progress bar, a
 * column of texts and descriptors, and the 44 dp download button. removeView lies over the row's
 * end.
 */
package net.zenvatra.novaplus.base.screens.content

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.screens.view.DownloadButton
import net.zenvatra.novaplus.base.utils.applyContentBold
import net.zenvatra.novaplus.base.utils.applyInfoSmall
import net.zenvatra.novaplus.base.utils.applyAccentTag
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.wrapContent

/**
 * A playable content row: thumbnail with the watched progress under it, type label, title,
 * subtitle, age rating and descriptors, and a download button; a tap on the row plays it. In edit
 * mode the row slides aside for the remove button waiting off the end edge.
 */
class PlayableContentHolder(context: Context) : c(context) {
    /**
     * Each property is set only inside a, so reading one before a has run throws.
     */
    lateinit var playView: LinearLayout
        private set
    lateinit var thumbnail: ImageView
        private set
    lateinit var progressBar: ProgressBar
        private set
    lateinit var typeView: TextView
        private set
    lateinit var titleView: TextView
        private set
    lateinit var subtitleView: TextView
        private set
    lateinit var descriptorsContainer: LinearLayout
        private set
    lateinit var downloadButton: DownloadButton
        private set
    lateinit var removeView: ImageView
        private set

    override fun a(ui: AnkoContext<Context>): View = ui.frameLayout {
        layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)
        playView = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            padding = dip(8)
        }
        val picture = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        thumbnail = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        // The horizontal style makes this a bar rather than a spinner. With max 100, a progress of
        // 25 fills a quarter of it.
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        // Thumbnail and bar share the 128 dp width so the bar lines up under the image; 128 by 72
        // is 16:9.
        picture.addView(thumbnail, LinearLayout.LayoutParams(dip(128), dip(72)))
        picture.addView(progressBar, LinearLayout.LayoutParams(dip(128), dip(4)))
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        typeView = TextView(context).apply { applyAccentTag() }
        titleView = TextView(context).apply { applyContentBold() }
        subtitleView = TextView(context).apply { applyInfoSmall() }
        descriptorsContainer = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // All four go into the text column in this order, each only as wide and tall as its
        // content.
        listOf(typeView, titleView, subtitleView, descriptorsContainer).forEach { texts.addView(it, LinearLayout.LayoutParams(wrapContent, wrapContent)) }
        downloadButton = DownloadButton(context)
        playView.addView(picture)
        // Zero width with weight 1 lets the texts take whatever is left between the picture and
        // the download button.
        playView.addView(texts, LinearLayout.LayoutParams(0, wrapContent, 1f).apply { marginStart = dip(12) })
        playView.addView(downloadButton, LinearLayout.LayoutParams(dip(44), dip(44)))
        addView(playView, FrameLayout.LayoutParams(matchParent, wrapContent))
        removeView = ImageView(context).apply {
            setImageResource(android.R.drawable.ic_menu_delete)
            scaleType = ImageView.ScaleType.CENTER
            // Translated by its whole 44 dp width from the end gravity, the button begins at the
            // row's end edge and lies outside it.
            translationX = dip(44).toFloat()
        }
        addView(removeView, FrameLayout.LayoutParams(dip(44), matchParent, Gravity.END))
    }
}
