/*
 * Fills the detail header from a HeaderModel: a title, a subtitle, optional age-rating descriptors
 * and a wrapping row of buttons whose clicks call the model's lambdas. The controller keeps no
 * state besides the layout. The favourite label, icon and click value are worked out from the
 * content on every call, so a reload that brings a new isFavorite flips all three together.
 */
package net.zenvatra.novaplus.detail.screens.movie

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import net.zenvatra.novaplus.base.screens.content.bindDescriptors
import net.zenvatra.novaplus.base.utils.applyContentTitle
import net.zenvatra.novaplus.base.utils.applyInfoSmall
import net.zenvatra.novaplus.base.utils.buildSubtitle
import net.zenvatra.novaplus.detail.R
import net.zenvatra.novaplus.detail.model.PlayButton
import net.zenvatra.novaplus.detail.model.TrailerButton
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.Stream
import net.zenvatra.novaplus.domain.hasDescriptors
import org.jetbrains.anko.dip

/**
 * What the header shows of a content and what its buttons do: play (with the button's title) when
 * there is a play button, play from the start when it has a position to go on from, the trailer,
 * the favourite toggle and share.
 */
data class HeaderModel(
    val title: String,
    val content: Content,
    val primaryPlay: PlayButton?,
    val secondaryPlay: TrailerButton?,
    val subtitle: String?,
    val stream: Stream?,
    val onPlayClick: () -> Unit,
    val onPlayFromStart: () -> Unit,
    val onMarkAsFavoriteClick: (isFavorite: Boolean) -> Unit,
    val onShareClick: () -> Unit,
    val onPlayTrailer: () -> Unit,
)

/** Builds the header of each model added, in place of the one before. */
class HeaderController(private val header: HeaderLayout) {

    /**
     * Everything is built from scratch each time, so calling this on every new state leaves no
     * stale buttons or listeners.
     */
    fun add(model: HeaderModel) = with(header) {
        removeAllViews()
        addView(TextView(context).apply { applyContentTitle(); text = model.title })
        // Without a subtitle in the model, one is built from the content. The show detail always
        // passes null here.
        addView(TextView(context).apply { applyInfoSmall(); text = model.subtitle ?: model.content.buildSubtitle(context) })
        // Descriptors need both the flag the layout was built with and a content that has some.
        if (isDescriptorsEnabled && model.content.hasDescriptors) {
            addView(LinearLayout(context).also { bindDescriptors(model.content.ageRating, model.content.descriptors, it) })
        }
        // A null isFavorite, as when no one is signed in, counts as not favourite, so the button
        // offers to add.
        val isFavorite = model.content.isFavorite == true
        addView(FlexboxLayout(context).apply {
            // Buttons that don't fit on one row move to the next line instead of being clipped.
            flexWrap = FlexWrap.WRAP
            // The play button appears only when the model has one, and its label is the backend's
            // title.
            model.primaryPlay?.let { addButton(it.title, model.onPlayClick) }
            // Play-from-start is always added but is visible only for a start position above zero:
            // startTime 120 shows it, while 0, null or no play button at all hides it.
            addButton(context.getString(R.string.content_detail_play_from_start), model.onPlayFromStart)
                .isVisible = (model.primaryPlay?.startTime ?: 0) > 0
            model.secondaryPlay?.let { addButton(context.getString(R.string.content_detail_trailer), model.onPlayTrailer) }
            // The click passes the opposite of the current state: tapping while favourite sends
            // false, which asks for removal.
            addButton(context.getString(if (isFavorite) R.string.content_detail_favorite_remove else R.string.content_detail_favorite)) {
                model.onMarkAsFavoriteClick(!isFavorite)
            }.setCompoundDrawablesRelativeWithIntrinsicBounds(if (isFavorite) R.drawable.ic_favorite_small_checked else R.drawable.ic_favorite_small, 0, 0, 0)
            // Share is offered only when the content has a website, since the share intent carries
            // that link.
            model.content.website?.let { addButton(context.getString(R.string.content_detail_share), model.onShareClick) }
        })
    }

    /**
     * Each button wraps its content and has an 8dp end margin. The Button is returned so callers
     * can change its visibility or icon.
     */
    private fun FlexboxLayout.addButton(title: String, onClick: () -> Unit) = Button(context).also {
        it.text = title
        it.setOnClickListener { onClick() }
        addView(it, FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT).apply { marginEnd = dip(8) })
    }
}
