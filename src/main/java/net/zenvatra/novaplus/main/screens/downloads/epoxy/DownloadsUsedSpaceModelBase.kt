/*
 * An Epoxy model that builds its own TextView in code and shows the used space in it.
 */
package net.zenvatra.novaplus.main.screens.downloads.epoxy

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import net.zenvatra.novaplus.base.utils.applyContentCaption
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.dip

/**
 * The footer of the downloads: the megabytes that they take on the device.
 */
abstract class DownloadsUsedSpaceModelBase(@Suppress("UNUSED_PARAMETER") layoutRes: Int) : EpoxyModel<View>() {
    /**
     * Passed unchanged as the format argument of downloads_used_space.
     */
    @JvmField var usedSpace = 0L
    @JvmField protected var spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback? = null

    /**
     * No layout resource; the view comes from buildView, so layoutRes goes unused.
     */
    override fun getDefaultLayout() = 0

    override fun buildView(parent: ViewGroup): View = TextView(parent.context).apply {
        applyContentCaption()
        gravity = Gravity.CENTER
        // 16 dp converted to pixels for the device's density, used on all four sides.
        val padding = dip(16)
        setPadding(padding, padding, padding, padding)
    }

    /**
     * The cast holds because buildView only makes a TextView.
     */
    override fun bind(view: View) {
        (view as TextView).text = view.context.getString(R.string.downloads_used_space, usedSpace)
    }
}
