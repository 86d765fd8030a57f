package net.zenvatra.novaplus.base.screens.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import net.zenvatra.novaplus.domain.Download
import net.zenvatra.novaplus.domain.progress
import org.jetbrains.anko.dip

/**
 * The download button of a content row: a download icon, a ring with the progress while the
 * download runs, a done icon once it is complete (progress 100).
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
    fun setProgress(progress: Int?) {
        icon.setImageResource(if (progress == 100) android.R.drawable.stat_sys_download_done else android.R.drawable.stat_sys_download)
        icon.visibility = if (progress == null || progress == 100) View.VISIBLE else View.GONE
        ring.visibility = if (progress != null && progress < 100) View.VISIBLE else View.GONE
        ring.progress = progress ?: 0
    }

    /** Shows a download's state: none yet (null), its progress, or done. */
    fun setState(state: Download.DownloadState?) = setProgress(state?.progress())

    fun setListener(listener: OnClickListener) = setOnClickListener(listener)
}
