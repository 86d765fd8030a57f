/*
 * Fills a HeadlineLayout from one Headline: cover image, auto-sized title, play button, favorite
 * checkbox, info button and an info block picked by content type. x1 builds the layout, reading
 * descriptorsEnabled only at that point, and w1 then binds the current headline and the three
 * callbacks into it.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.headline

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyAttribute
import io.github.ackeecz.extensions.android.e
import io.github.ackeecz.extensions.android.t
import io.github.ackeecz.extensions.android.w
import io.github.ackeecz.extensions.epoxy.c
import net.zenvatra.novaplus.base.screens.content.ContentInfoStyle
import net.zenvatra.novaplus.base.screens.formatter.HeadlineFormatter
import net.zenvatra.novaplus.base.utils.createButtonBackground
import net.zenvatra.novaplus.base.utils.getTintedDrawableColor
import net.zenvatra.novaplus.base.utils.loadImage
import net.zenvatra.novaplus.domain.ContentType2
import net.zenvatra.novaplus.domain.Headline
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.h
import org.jetbrains.anko.sdk21.coroutines.onCheckedChange

open class HeadlineModel : c<HeadlineLayout>(0) {

    companion object {
        /**
         * Title auto-size range in sp, stepped by 1 sp in w1.
         */
        private const val MIN_TITLE_SIZE = 11
        private const val MAX_TITLE_SIZE = 112
    }

    /**
     * Must be set before w1 runs; reading it unset throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var headline: Headline

    /**
     * Read only in x1, so it takes effect when the layout is built, not on each bind.
     */
    @EpoxyAttribute
    var descriptorsEnabled: Boolean = false

    /**
     * DoNotHash keeps this lambda out of Epoxy's model equality, so a new lambda instance alone
     * does not make the model count as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClick: ((Headline) -> Unit)? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onPlayClick: ((Headline) -> Unit)? = null
    
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onFavoriteClick: ((Boolean, Headline) -> Unit)? = null

    override fun HeadlineLayout.w1() {
        imgCover.loadImage(headline.imageUrl)
        txtTitle.text = headline.title
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            txtTitle,
            MIN_TITLE_SIZE,
            MAX_TITLE_SIZE,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
        bindButtonLabel(this)

        // Clears the old listener first so setting isChecked below cannot fire the previous
        // binding's callback with a stale headline.
        checkFavorite.setOnCheckedChangeListener(null)
        // A null favorite shows as unchecked.
        checkFavorite.isChecked = headline.favorite ?: false
        btnPlay.t { onPlayClick?.invoke(headline) }

        // Attached after isChecked is set, so this binding's programmatic check does not reach
        // onFavoriteClick; it passes the new checked state with this headline.
        checkFavorite.onCheckedChange { _, isChecked ->
            onFavoriteClick?.invoke(isChecked, headline)
        }

        btnInfo.t { onClick?.invoke(headline) }

        bindContent(this)
    }

    private fun bindContent(holder: HeadlineLayout) {
        // A when used as a value must cover every ContentType2 case; only MOVIE needs the context,
        // to format its duration.
        val content = when (headline.contentType) {
            ContentType2.MOVIE -> headline.toMovieContent(holder.context)
            ContentType2.EPISODE -> headline.toEpisodeContent()
            ContentType2.LIVE -> headline.toLiveContent()
            ContentType2.SHOW -> headline.toShowContent()
        }

        holder.bindInfo(content)
    }

    private fun bindButtonLabel(holder: HeadlineLayout) = with(holder.btnPlay) {
        val availability = headline.availability
        // With no availability the label falls back to the basic play string and the button is
        // treated as available.
        text = availability?.label ?: holder.context.getString(R.string.basic_play)
        val isUnavailable = availability?.isUnavailable ?: false
        // One alpha drives the pressed background, icon tint and text color: 50 when unavailable,
        // else 100; the stroke is also dropped when unavailable.
        val alpha = if (isUnavailable) 50 else 100
        background = holder.context.createButtonBackground(
            backgroundNormal = R.color.actionButtonSecondary,
            backgroundPressed = R.color.actionButtonPrimary,
            pressedAlpha = alpha,
            cornerRadius = holder.context.h(8),
            stroke = !isUnavailable
        )
        w(
            holder.context.getTintedDrawableColor(
                drawableId = R.drawable.ic_play_small,
                color = holder.context.e(R.color.content, alpha)
            )
        )
        setTextColor(holder.context.e(R.color.content, alpha))
    }

    /**
     * The layout is built from the parent's context, with descriptorsEnabled fixed at
     * construction.
     */
    override fun x1(parent: ViewGroup): HeadlineLayout {
        return HeadlineLayout(
            descriptorsEnabled = descriptorsEnabled,
            context = parent.context
        )
    }

    /**
     * Episodes put the subtitle in the header and the title below it; a null subtitle gives an
     * empty header.
     */
    private fun Headline.toEpisodeContent(): ContentInfoStyle {
        return ContentInfoStyle.TextContentItem(
            header = content.subtitle ?: "",
            title = content.title,
            rating = content.ageRating,
            descriptors = content.descriptors
        )
    }

    /**
     * Live items swap the order: title as header, subtitle, or empty, as title.
     */
    private fun Headline.toLiveContent(): ContentInfoStyle {
        return ContentInfoStyle.TextContentItem(
            header = content.title,
            title = content.subtitle ?: "",
            rating = content.ageRating,
            descriptors = content.descriptors
        )
    }

    /**
     * The title joins the type label with the formatted duration; a null duration passes null to
     * joinParts instead of a formatted length.
     */
    private fun Headline.toMovieContent(context: Context): ContentInfoStyle {
        return ContentInfoStyle.ListContentItem(
            title = HeadlineFormatter.joinParts(
                content.typeLabel,
                content.duration?.let {
                    with(HeadlineFormatter) { context.formatStreamLength(it) }
                }
            ),
            rating = content.ageRating,
            descriptors = content.descriptors,
            items = content.genres
        )
    }

    /**
     * Shows join the type label with the content title and list the genres as items.
     */
    private fun Headline.toShowContent(): ContentInfoStyle {
        return ContentInfoStyle.ListContentItem(
            title = HeadlineFormatter.joinParts(content.typeLabel, content.title),
            rating = content.ageRating,
            descriptors = content.descriptors,
            items = content.genres
        )
    }
}
