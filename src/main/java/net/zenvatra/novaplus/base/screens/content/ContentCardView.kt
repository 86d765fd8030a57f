/*
 * Builds the card's views in code and keeps each one so a binder can reach it through the accessor
 * functions. The frame fills the width, and the remove button sits over the end of the content
 * row, pushed outward by its own width.
 */
package net.zenvatra.novaplus.base.screens.content

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.utils.applyContentBold
import net.zenvatra.novaplus.base.utils.applyInfoSmall
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.wrapContent

/**
 * A content row: image, title and info; a remove button waits off the end edge for edit mode.
 */
class ContentCardView(context: Context) : c(context) {
    /**
     * These are assigned only inside a, so each accessor below throws if it is called before a has
     * built the views.
     */
    private lateinit var image: ImageView
    private lateinit var title: TextView
    private lateinit var info: TextView
    private lateinit var expiresAt: TextView
    private lateinit var container: LinearLayout
    private lateinit var remove: ImageView

    fun imageView(): ImageView = image
    fun titleView(): TextView = title
    fun infoView(): TextView = info
    fun expiresAtView(): TextView = expiresAt
    fun contentContainer(): View = container
    fun removeButton(): View = remove

    override fun a(ui: AnkoContext<Context>): View = ui.frameLayout {
        layoutParams = FrameLayout.LayoutParams(matchParent, wrapContent)
        container = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            padding = dip(8)
            image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            // 96 by 54 dp keeps the image at 16:9.
            addView(image, LinearLayout.LayoutParams(dip(96), dip(54)))
            val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            title = TextView(context).apply { applyContentBold() }
            info = TextView(context).apply { applyInfoSmall() }
            // It starts GONE, so it takes no room under title and info until it is made visible.
            expiresAt = TextView(context).apply { applyInfoSmall(); compoundDrawablePadding = dip(4); visibility = View.GONE }
            texts.addView(title)
            texts.addView(info)
            texts.addView(expiresAt)
            // Zero width with weight 1 gives the texts all the width the padded row leaves after
            // the image and the 12 dp margin.
            addView(texts, LinearLayout.LayoutParams(0, wrapContent, 1f).apply { marginStart = dip(12) })
        }
        addView(container, FrameLayout.LayoutParams(matchParent, wrapContent))
        remove = ImageView(context).apply {
            setImageResource(android.R.drawable.ic_menu_delete)
            scaleType = ImageView.ScaleType.CENTER
            // Shifted by its full 56 dp width from the end gravity, the button starts exactly at
            // the card's end edge and is drawn outside it. Bringing translationX back toward 0
            // slides it in.
            translationX = dip(56).toFloat()
        }
        addView(remove, FrameLayout.LayoutParams(dip(56), matchParent, Gravity.END))
    }
}
