/*
 * Binds an optional content label onto the label view of a ContentLabelLayout, setting its
 * visibility, rounded 4 dp background, text and text colour together on each bind call.
 */
package net.zenvatra.novaplus.base.screens.content

import android.view.View
import io.github.ackeecz.extensions.android.b
import io.github.ackeecz.extensions.android.c
import net.zenvatra.novaplus.base.R
import net.zenvatra.novaplus.domain.Content
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColor

class ContentLabelBinding(val layout: ContentLabelLayout) {

    fun bind(label: Content.Label?, shouldShow: Boolean) {
        layout.bindLabel(label, shouldShow)
    }

    private fun ContentLabelLayout.bindLabel(
        label: Content.Label?,
        shouldShow: Boolean
    ) {
        labelView.apply {
            // The label is shown only when its text is non-null, non-blank and shouldShow is true;
            // a null label gives GONE but is still styled with the fallback colours.
            visibility = if (!label?.text.isNullOrBlank() && shouldShow) View.VISIBLE else View.GONE
            // colors missing in the label style fall back to the theme colours
            backgroundDrawable = b(
                label?.style?.backgroundColor ?: c(R.color.background),
                cornerRadius = context.dip(4)
            )
            text = label?.text
            textColor = label?.style?.fontColor ?: c(R.color.content)
        }
    }
}
