/*
 * Binds a content header's genre chips, subtitle and info text according to which ContentInfoStyle
 * variant it receives. ListContentItem shows the Flexbox of genre chips, TextContentItem shows the
 * subtitle, and any other style hides both. The info text is set for every style, with a separator
 * appended when an age rating or descriptors follow, and those values are passed on to
 * bindDescriptors along with the descriptor row.
 */
package net.zenvatra.novaplus.base.screens.content

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexboxLayout
import net.zenvatra.novaplus.base.utils.applyChip
import net.zenvatra.novaplus.base.utils.removeOverflowingViews
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.space
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

private fun FlexboxLayout.addGenreChip(genre: String) {
    textView {
        val params = FlexboxLayout.LayoutParams(wrapContent, wrapContent)
        // A flexShrink of 0 keeps each chip at its natural width, so the chips are not squeezed to
        // fit the line.
        params.flexShrink = 0f
        layoutParams = params

        applyChip()

        text = genre
    }
}

fun bindHeaderInfo(
    descriptorsEnabled: Boolean,
    infoStyle: ContentInfoStyle,
    layoutDescriptors: LinearLayout,
    layoutGenres: FlexboxLayout,
    txtSubtitle: TextView,
    txtInfo: TextView
) {
    // Genres
    layoutGenres.isVisible = infoStyle is ContentInfoStyle.ListContentItem

    // Subtitle
    txtSubtitle.isVisible = infoStyle is ContentInfoStyle.TextContentItem

    // Info
    txtInfo.bindInfoText(layoutDescriptors, infoStyle)

    if (infoStyle is ContentInfoStyle.ListContentItem) {
        // Clearing first stops a rebind from stacking duplicate chips or spacers, and the optional
        // spacer is added before the chips so that it sits first in the row.
        layoutGenres.removeAllViews()
        val genres = infoStyle.genres
        addGenreSpacer(descriptorsEnabled, layoutGenres, genres)

        for (genre in genres) {
            layoutGenres.addGenreChip(genre)
        }
        layoutGenres.removeOverflowingViews()
    } else if (infoStyle is ContentInfoStyle.TextContentItem) {
        txtSubtitle.text = infoStyle.subtitle
    }
}

private fun TextView.bindInfoText(layoutDescriptors: LinearLayout, infoStyle: ContentInfoStyle) {
    text = infoStyle.text

    // For text "2021" with an age rating present, this view shows "2021  |  ", and the rating and
    // descriptors are handed to bindDescriptors instead of being appended here.
    if (infoStyle.ageRating != null || infoStyle.descriptors.isNotEmpty()) {
        // Add separator between info text and descriptors
        append("  |  ")
    }

    bindDescriptors(infoStyle.ageRating, infoStyle.descriptors, layoutDescriptors)
}

private fun addGenreSpacer(descriptorsEnabled: Boolean, layoutGenres: FlexboxLayout, genres: List<String>) {
    if (!descriptorsEnabled && genres.isNotEmpty()) {
        // Leading spacer before the genre chips when descriptors are disabled
        layoutGenres.space {
            layoutParams = FlexboxLayout.LayoutParams(dip(8), matchParent)
        }
    }
}
