package net.zenvatra.novaplus.main.screens.overview.epoxy.content

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cz.alrenex.ankoconstraintlayout._ConstraintLayout
import cz.alrenex.ankoconstraintlayout.constraintLayout
import io.github.ackeecz.extensions.android.j
import net.zenvatra.novaplus.base.screens.content.ContentLabelLayout
import net.zenvatra.novaplus.base.utils.addLayout
import net.zenvatra.novaplus.base.utils.appTextView
import net.zenvatra.novaplus.base.utils.applyBoldTextStyle
import net.zenvatra.novaplus.base.utils.applySecondaryTextStyle
import net.zenvatra.novaplus.base.utils.imageView
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

/**
 * A row item: the image (16:9) with the content's label on its corner, the title, the subtitle and
 * the descriptors under it, and a clickable layer over all of them. Subclasses add their views
 * over the image in [layoutContent], whose layout is the image's frame: its parent is the picture.
 */
open class BaseItemLayout(context: Context) : io.github.ackeecz.extensions.anko.layout.c(context) {

    lateinit var imageView: ImageView
    lateinit var labelLayout: ContentLabelLayout
    lateinit var title: TextView
    lateinit var subtitle: TextView
    lateinit var descriptorsContainer: LinearLayout
    lateinit var clickable: View

    open fun _ConstraintLayout.layoutContent() {}

    override fun a(ui: AnkoContext<Context>): View = ui.constraintLayout {
        layoutParams = ViewGroup.LayoutParams(dip(240), wrapContent)
        title = appTextView { applyBoldTextStyle(); maxLines = 1 }.lparams(matchConstraint, wrapContent)
        subtitle = appTextView { applySecondaryTextStyle(); maxLines = 1 }.lparams(matchConstraint, wrapContent)
        descriptorsContainer = linearLayout().lparams(wrapContent, wrapContent)
        clickable = view { background = j.b(this, R.attr.selectableItemBackground); isClickable = true }
            .lparams(matchConstraint, matchConstraint)
        // Over the clickable layer, which takes the taps that none of the picture's views takes.
        val picture = constraintLayout {
            imageView = imageView { scaleType = ImageView.ScaleType.CENTER_CROP }.lparams(matchConstraint, matchConstraint)
            labelLayout = ContentLabelLayout(context)
            addLayout(labelLayout)
            constraints {
                imageView.connect(ALL of parentId)
                labelLayout.i().connect(TOPS of imageView with dip(8), STARTS of imageView with dip(8))
            }
            layoutContent()
        }.lparams(matchConstraint, matchConstraint)
        constraints {
            picture.connect(TOPS of parentId, HORIZONTAL of parentId)
            V0(picture.id, "16:9")
            title.connect(TOP to BOTTOM of picture with dip(8), HORIZONTAL of parentId)
            subtitle.connect(TOP to BOTTOM of title, HORIZONTAL of parentId)
            descriptorsContainer.connect(TOP to BOTTOM of subtitle with dip(4), STARTS of parentId)
            clickable.connect(ALL of parentId)
        }
    }
}
