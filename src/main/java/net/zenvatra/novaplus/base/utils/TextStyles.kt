package net.zenvatra.novaplus.base.utils

import android.widget.TextView
import android.graphics.Typeface
import org.jetbrains.anko.e0

/** The text of lists and buttons. */
fun TextView.applyDefaultStyle() = applyContentBodySmall()

/** The typeface of titles. */
fun TextView.getBoldTypeface(): Typeface = bold

/** Large bold text, such as a headline's subtitle. */
fun TextView.applyBoldTextStyle() = applyContentBold()

/** Secondary information: smaller and dimmer. */
fun TextView.applySecondaryTextStyle() {
    applyContentCaption()
    alpha = 0.8f
}

/** The base of a title whose size the caller sets. */
fun TextView.baseTextStyle() {
    e0.I(this, net.zenvatra.novaplus.base.R.color.content)
    typeface = bold
}

/** The text styles under the names that the search's layouts call them by. */
object ViewUtils {
    fun styleBodyText(textView: TextView) = textView.applyDefaultStyle()
    fun styleTitleText(textView: TextView) = textView.applyContentTitle()
}
