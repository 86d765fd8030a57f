/*
 * Download button row for the player overlay. It shows a 24dp frame holding either a download icon
 * or a determinate progress bar, followed by a text label. Children are built once in init and
 * kept as references. updateState then swaps the icon, progress and label for a nullable
 * DownloadState. The label starts with no text, so updateState must be called before the button
 * shows anything meaningful.
 */
package net.zenvatra.novaplus.player.screens.player.overlays

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible

import io.github.ackeecz.extensions.android.b
import io.github.ackeecz.extensions.android.f

import net.zenvatra.novaplus.base.utils.imageView
import net.zenvatra.novaplus.base.utils.mediumTypeface
import net.zenvatra.novaplus.domain.Download.DownloadState
import net.zenvatra.novaplus.playerTheo.R

import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalProgressBar
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.wrapContent

class PlayerDownloadButton(context: Context) : LinearLayout(context) {

    private lateinit var icon: ImageView
    private lateinit var progress: ProgressBar
    private lateinit var title: TextView

    init {
        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
        padding = dip(16)
        verticalPadding = dip(12)
        gravity = Gravity.CENTER_VERTICAL
        background = b(0, false, 0, 0, 0, 0, null, dip(8))
        foreground = this.b(R.attr.selectableItemBackground)
        // Clips the content and the foreground to the outline that the background provides.
        clipToOutline = true

        frameLayout {
            layoutParams = LinearLayout.LayoutParams(dip(24), dip(24))
            icon = imageView(R.drawable.ic_download) {
                layoutParams = FrameLayout.LayoutParams(dip(24), dip(24)).apply {
                    gravity = Gravity.CENTER
                }
                visibility = View.VISIBLE
            }

            // Hidden until a Downloading state arrives. It is non-indeterminate so that the
            // progress value drives the drawable.
            progress = horizontalProgressBar {
                layoutParams = FrameLayout.LayoutParams(dip(20), dip(20)).apply {
                    gravity = Gravity.CENTER
                }
                visibility = View.GONE
                isIndeterminate = false
                progressDrawable = f(R.drawable.progress_bar_download)
            }
        }

        title = textView {
            layoutParams = ViewGroup.MarginLayoutParams(wrapContent, wrapContent).apply {
                leftMargin = dip(10)
            }
            textSize = 14f
            typeface = mediumTypeface
            textColorResource = R.color.content
            gravity = Gravity.CENTER
        }
    }

    fun updateState(downloadState: DownloadState?) {
        // Clicks are allowed only for null, Idle or Pending. Every other state, such as
        // Downloading or Downloaded, disables the row.
        isEnabled = downloadState == null || downloadState == DownloadState.Idle || downloadState is DownloadState.Pending
        val showProgress = downloadState is DownloadState.Downloading

        // The icon and the progress bar share one frame, so exactly one of them is shown at a
        // time.
        icon.isGone = showProgress
        progress.isVisible = showProgress
        if (showProgress) {
            // The cast holds because showProgress is true only for Downloading. No max is set, so
            // the default 0..100 range applies, and a value of 45 fills 45%.
            progress.progress = (downloadState as DownloadState.Downloading).progress
            title.textResource = R.string.player_downloading
        } else {
            if (downloadState == DownloadState.Downloaded) {
                icon.imageResource = R.drawable.ic_downloaded

                title.textResource = R.string.player_downloaded
            } else {
                // Covers null, Idle, Pending and any other state that is not Downloaded. The icon
                // is reset here because an earlier Downloaded state would otherwise leave
                // ic_downloaded showing.
                icon.imageResource = R.drawable.ic_download
                title.textResource = R.string.player_download
            }
        }
    }
}
