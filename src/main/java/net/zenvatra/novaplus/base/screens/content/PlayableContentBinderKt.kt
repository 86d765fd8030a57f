/*
 * Fills a PlayableContentHolder from a Content item and an optional Download: thumbnail, title,
 * subtitle, type label, watch progress, download button, play and remove actions, and descriptors.
 * Each optional view has its visibility set on every path, so a holder bound earlier to other
 * content is fully overwritten. editMode chooses whether playView or removeView is slid into
 * place.
 */
package net.zenvatra.novaplus.base.screens.content

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.doOnPreDraw
import io.github.ackeecz.extensions.android.t
import net.zenvatra.novaplus.base.utils.buildSubtitle
import net.zenvatra.novaplus.base.utils.safeLoadMeasuredImage
import net.zenvatra.novaplus.base.utils.setTextOrHide
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.Download
import org.jetbrains.anko.h
import kotlin.math.ceil
import kotlin.math.max

fun PlayableContentHolder.bind(
    content: Content,
    editMode: Boolean,
    onPlayClick: (Content) -> Unit,
    onRemoveClick: ((Content) -> Unit)? = null,
    download: Download? = null,
    onDownloadClick: ((Content) -> Unit)? = null,
    onRetryClick: ((Content) -> Unit)? = null,
) {
    // Loading waits for the next pre-draw pass, when the thumbnail has been laid out.
    thumbnail.doOnPreDraw {
        thumbnail.safeLoadMeasuredImage(content.image)
    }
    titleView.text = content.title

    // An empty subtitle becomes null before it reaches setTextOrHide.
    val subtitle = content.buildSubtitle(context).ifEmpty { null }
    subtitleView.setTextOrHide(subtitle)

    if (onDownloadClick != null) {
        // The lambda reads the download passed at bind time: none starts a download, Idle or
        // Pending calls onRetryClick if given, and any other state is ignored.
        downloadButton.setOnClick {
            val downloadState = download?.state
            when {
                downloadState == null -> onDownloadClick.invoke(content)
                downloadState == Download.DownloadState.Idle
                    || downloadState == Download.DownloadState.Pending ->
                    onRetryClick?.invoke(content)
                else -> Unit
            }
        }
        // The progress is null when no download was passed.
        downloadButton.setProgress(download?.progress())
        downloadButton.visibility = View.VISIBLE
    } else {
        downloadButton.visibility = View.GONE
        // The listener is cleared along with hiding the button.
        downloadButton.setOnClick(null)
    }

    // Only the first CONTENT_TYPE label is shown.
    val label = content.labels.firstOrNull { it.type == Content.Label.LabelType.CONTENT_TYPE }
    typeView.setTextOrHide(label?.text)

    val watchedPosition = content.watchedTime ?: 0
    val duration = (content.duration ?: 0)
    // Null times count as 0, and both must be positive, which also prevents dividing by zero.
    if (watchedPosition > 0 && duration > 0) {
        progressBar.visibility = View.VISIBLE
        // The bar never shows below 10 once watching has begun: 30 of 600 is 5%, raised to 10; 300
        // of 600 gives 50.
        progressBar.progress = max(10, ceil((watchedPosition / duration.toFloat()) * 100).toInt())
    } else {
        progressBar.visibility = View.GONE
    }

    playView.t { onPlayClick(content) }
    // Nothing happens here when onRemoveClick is null.
    removeView.t { onRemoveClick?.invoke(content) }

    // Edit mode moves playView left by this offset and brings removeView to 0; normal mode
    // reverses both.
    val offset = context.h(44).toFloat()

    // Play taps are blocked while the remove control is shown.
    playView.isClickable = !editMode
    // Each animation runs from the view's current translation over 200ms; removeView keeps the
    // default interpolator.
    if (editMode) {
        playView
            .animate()
            .setInterpolator(DecelerateInterpolator())
            .setDuration(200)
            .translationX(-offset)
        removeView
            .animate()
            .setDuration(200)
            .translationX(0f)
    } else {
        playView
            .animate()
            .setInterpolator(AccelerateInterpolator())
            .setDuration(200)
            .translationX(0f)
        removeView
            .animate()
            .setDuration(200)
            .translationX(offset)
    }

    bindDescriptors(content.ageRating, content.descriptors, descriptorsContainer)
}
