/*
 * Builds a carousel item with a fixed 132 by 184 dp image and two single-line teaser texts placed
 * at fixed offsets from the top of the frame. buildContent fills the frame it is given and stores
 * both text views in the lateinit fields. The two params overrides size the whole item for each
 * orientation, and both reuse the image's dimensions.
 */
package net.zenvatra.novaplus.base.screens.content

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import io.github.ackeecz.extensions.android.b
import io.github.ackeecz.extensions.android.c
import net.zenvatra.novaplus.base.R
import net.zenvatra.novaplus.base.utils.applyAccentTag
import net.zenvatra.novaplus.base.utils.bold
import net.zenvatra.novaplus.base.utils.medium
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class CarouselTeaserLayout(context: Context) : BaseCarouselItemLayout(context) {
    /**
     * Both fields are assigned only in buildContent, so reading either before it has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var txtTeaser1: TextView
    lateinit var txtTeaser2: TextView

    override fun _FrameLayout.buildContent() {
        // The image is 184 dp tall, so the first teaser at a 170 dp top margin overlaps its bottom
        // 14 dp, and the second teaser at 204 dp starts 20 dp below the image.
        imageView().layoutParams = FrameLayout.LayoutParams(context.dip(132), context.dip(184))
        txtTeaser1 = textView {

            applyAccentTag()
            typeface = bold
            horizontalPadding = dip(12)
            verticalPadding = dip(4)

            // Rounded background in the tag color
            background = b(c(R.color.tag), cornerRadius = dip(4).toFloat())

            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END

            // Uniform auto-sizing scales the tag text to the space it has, while maxLines and the
            // end ellipsis still hold it to one line.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        }.lparams(matchParent, wrapContent) {
            gravity = Gravity.CENTER_HORIZONTAL
            horizontalMargin = dip(8)
            topMargin = dip(170)
        }

        txtTeaser2 = textView {

            typeface = medium
            textSize = 12f
            textColorResource = R.color.accent

            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END

            horizontalPadding = dip(8)
        }.lparams(wrapContent, wrapContent) {
            topMargin = dip(204)
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    /**
     * In portrait the width matches the 132 dp image and the height fills the parent; in landscape
     * the height is fixed to the image's 184 dp and the width wraps.
     */
    override fun createPortraitParams(): FrameLayout.LayoutParams = FrameLayout.LayoutParams(context.dip(132), matchParent)

    override fun createLandscapeParams(): FrameLayout.LayoutParams = FrameLayout.LayoutParams(wrapContent, context.dip(184))
}
