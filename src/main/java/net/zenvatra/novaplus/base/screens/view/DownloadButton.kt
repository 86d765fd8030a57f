package net.zenvatra.novaplus.base.screens.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import net.zenvatra.novaplus.base.R
import net.zenvatra.novaplus.domain.Download
import net.zenvatra.novaplus.domain.progress
import org.jetbrains.anko.dip

/**
 * The download button of a content row: its icon tells the download's state (none, queued or
 * running, done, failed), with a ring of the progress while the download runs.
 */
class DownloadButton(context: Context) : FrameLayout(context) {
    private val icon = ImageView(context)
    private val ring = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }

    init {
        addView(icon, LayoutParams(dip(24), dip(24), Gravity.CENTER))
        addView(ring, LayoutParams(dip(32), dip(32), Gravity.CENTER))
        setProgress(null)
    }

    fun setOnClick(listener: ((View) -> Unit)?) {
        setOnClickListener(listener?.let { action -> OnClickListener { action(it) } })
    }

    /** Null when nothing is downloaded. */
    fun setProgress(progress: Int?) = show(progress, when (progress) {
        null -> R.drawable.ic_nav_downloads
        100 -> R.drawable.ic_done
        else -> R.drawable.ic_download_running
    })

    /** Shows a download's state: none yet (null), queued, its progress, done, or stopped (failed). */
    fun setState(state: Download.DownloadState?) = when (state) {
        Download.DownloadState.Pending -> show(0, R.drawable.ic_download_running)
        Download.DownloadState.Idle -> show(null, R.drawable.ic_error)
        else -> setProgress(state?.progress())
    }

    private fun show(progress: Int?, iconRes: Int) {
        icon.setImageResource(iconRes)
        ring.visibility = if (progress != null && progress < 100) View.VISIBLE else View.GONE
        ring.progress = progress ?: 0
    }

    fun setListener(listener: OnClickListener) = setOnClickListener(listener)
}
