/*
 * Sizes a progress bar inside a ProgressBarLayout to the ratio of progress to content length, or
 * hides the bar's background and progress views.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.common

import android.view.View
import cz.alrenex.ankoconstraintlayout.g

class ItemProgressBarBinding(
    private val layout: ProgressBarLayout
) {
    fun setProgress(
        contentLength: Int,
        progress: Int,
        showZeroAsPartial: Boolean = true
    ) {
        layout.applyProgress(contentLength, progress, showZeroAsPartial)
    }

    fun ProgressBarLayout.applyProgress(
        contentLength: Int,
        progress: Int,
        showZeroAsPartial: Boolean
    ) {
        // Hides the bar when the length is zero or negative, which also prevents dividing by zero
        // below. It is also hidden when progress is 0 and showZeroAsPartial is false.
        if (contentLength <= 0 || (progress == 0 && !showZeroAsPartial)) {
            setViewsVisible(visible = false)
            return
        }

        setViewsVisible(visible = true)
        val constraintLayout = constraintLayout
        val set = g()
        set.H(constraintLayout)
        // A floor of 0.1 keeps small progress visible: 5 of 100 gives 0.05, which is raised to
        // 0.1, while 30 of 100 stays 0.3.
        val progressValue = maxOf(0.1f, progress / contentLength.toFloat())
        set.V(progressView.id, progressValue)
        set.r(constraintLayout)
    }

    /**
     * Both views always get the same visibility, and GONE removes them from layout instead of
     * leaving empty space.
     */
    private fun ProgressBarLayout.setViewsVisible(visible: Boolean) {
        backgroundView.visibility = if (visible) View.VISIBLE else View.GONE
        progressView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
