/*
 * Fills a ContentCardView from a Content item and animates the card between its normal and edit
 * states. It binds the image, title and a combined info line first, then attaches the click
 * handlers. Last, it uses the edit-mode flag to slide the content container and the remove button
 * horizontally over 200 ms.
 */
package net.zenvatra.novaplus.base.screens.content

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import io.github.ackeecz.extensions.android.t
import net.zenvatra.novaplus.base.utils.buildSubtitle
import net.zenvatra.novaplus.base.utils.safeLoadMeasuredImage
import net.zenvatra.novaplus.base.utils.setTextOrHide
import net.zenvatra.novaplus.domain.Content
import org.jetbrains.anko.dip

fun ContentCardView.bindContent(
    content: Content,
    editMode: Boolean,
    onClick: (Content) -> Unit,
    onRemoveClick: ((Content) -> Unit)? = null
) {
    // Bind image
    imageView().safeLoadMeasuredImage(content.image)

    // Bind data
    titleView().text = content.title

    val subtitle = content.buildSubtitle(context)
    val nonBlankGenres = content.genres.filter { it.isNotBlank() }

    // A newline joins the subtitle and the non-blank genres only when both exist: subtitle "2021"
    // with genres ["Drama", "", "Crime"] gives "2021\nDrama, Crime", and an empty subtitle gives
    // just "Drama, Crime".
    val info = buildString {
        if (subtitle.isNotBlank()) {
            append(subtitle)
            if (nonBlankGenres.isNotEmpty()) {
                append("\n")
            }
        }
        if (nonBlankGenres.isNotEmpty()) {
            append(nonBlankGenres.joinToString())
        }
    }
    infoView().setTextOrHide(info)

    contentContainer().t {
        onClick(content)
    }

    removeButton().t {
        // onRemoveClick defaults to null, and in that case the lambda does nothing when it runs.
        onRemoveClick?.invoke(content)
    }

    // Update edit mode
    val buttonVisibilityTranslation = context.dip(56).toFloat()

    // In edit mode the container stops taking clicks and shifts 56 dp left while the remove button
    // slides in from 56 dp to 0; leaving edit mode reverses both. Each call animates to an
    // absolute translation, so binding the same state twice leaves the views where they are.
    contentContainer().isClickable = !editMode
    if (editMode) {
        contentContainer().animate().setInterpolator(DecelerateInterpolator()).setDuration(200L).translationX(-buttonVisibilityTranslation)
        removeButton().animate().setDuration(200L).translationX(0f)
    } else {
        contentContainer().animate().setInterpolator(AccelerateInterpolator()).setDuration(200L).translationX(0f)
        removeButton().animate().setDuration(200L).translationX(buttonVisibilityTranslation)
    }
}
