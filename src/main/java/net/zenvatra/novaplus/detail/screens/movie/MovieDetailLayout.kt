/*
 * Builds the detail screen's views in code and exposes them as fields for fragments and observers
 * to bind. A header panel sits in a collapsing app bar above the announcement banner and the tabs.
 * Below them, a horizontally snapping RecyclerView holds the pages and moves with the app bar.
 * HeaderLayout is a padded column that HeaderController fills, and AnnouncementView stays hidden
 * until an announcement arrives. The lateinit fields are set only while the view-building override
 * runs, so reading them earlier throws.
 */
package net.zenvatra.novaplus.detail.screens.movie

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import io.github.ackeecz.extensions.android.d
import io.github.ackeecz.extensions.android.p
import io.github.ackeecz.extensions.anko.layout.c
import net.zenvatra.novaplus.base.screens.view.DownloadButton
import net.zenvatra.novaplus.base.utils.applyContentBody
import net.zenvatra.novaplus.base.utils.applyContentBold
import net.zenvatra.novaplus.base.utils.applyInfoSmall
import net.zenvatra.novaplus.detail.R
import net.zenvatra.novaplus.detail.model.Announcements
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.wrapContent

/**
 * A content's detail: a collapsing header (picture, header buttons, availability, download), the
 * announcement banner and a tab per page over the pages, which the tabs page through. The toolbar
 * shows the title once the header has collapsed.
 */
open class MovieDetailLayout(context: Context, private val isDescriptorsEnabled: Boolean) : c(context) {
    lateinit var appBarLayout: AppBarLayout
    lateinit var imageView: ImageView
    lateinit var iconView: View
    lateinit var titleView: TextView
    lateinit var infoView: LinearLayout
    lateinit var availabilityView: TextView
    lateinit var trailerView: TextView
    lateinit var header: HeaderLayout
    /**
     * This field is nullable, but the build always sets it. It starts hidden, so whatever binds
     * the download state must show it.
     */
    var downloadButton: DownloadButton? = null
    lateinit var announcementView: AnnouncementView
    lateinit var tabLayout: TabLayout
    lateinit var pager: DetailPager

    /**
     * The children's order and flags decide how the screen scrolls, so reordering the addView
     * calls changes the behaviour.
     */
    override fun a(ui: AnkoContext<Context>): View = CoordinatorLayout(context).apply {
        appBarLayout = AppBarLayout(context)
        val collapsing = CollapsingToolbarLayout(context)
        infoView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            // The picture is a fixed 220dp high and cropped to fill the full width.
            addView(imageView, LinearLayout.LayoutParams(matchParent, dip(220)))
            trailerView = TextView(context).apply { applyInfoSmall() }
            addView(trailerView, LinearLayout.LayoutParams(wrapContent, wrapContent).apply { marginStart = dip(16) })
            availabilityView = TextView(context).apply { applyInfoSmall() }
            header = HeaderLayout(context, isDescriptorsEnabled)
            downloadButton = DownloadButton(context).apply { isVisible = false }
            // Views are added top to bottom as image, trailer name, header, availability, download
            // button. That differs from the order they are created in, which is why availability
            // comes after the header.
            addView(header, LinearLayout.LayoutParams(matchParent, wrapContent))
            addView(availabilityView, LinearLayout.LayoutParams(wrapContent, wrapContent).apply { marginStart = dip(16) })
            addView(downloadButton, LinearLayout.LayoutParams(dip(44), dip(44)).apply { marginStart = dip(16) })
        }
        collapsing.addView(infoView, CollapsingToolbarLayout.LayoutParams(matchParent, wrapContent).apply {
            // In parallax mode the info panel moves more slowly than the app bar while it
            // collapses.
            collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX
        })
        iconView = View(context)
        collapsing.addView(iconView, CollapsingToolbarLayout.LayoutParams(matchParent, context.p()).apply {
            // In pin mode this view stays in place while the rest collapses under it.
            collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
        })
        val toolbar = Toolbar(context).apply {
            id = R.id.toolbar
            // The title is a TextView inside the toolbar, not the toolbar's own title. Fragments
            // set its text.
            titleView = TextView(context).apply { applyContentBold() }
            addView(titleView)
        }
        collapsing.addView(toolbar, CollapsingToolbarLayout.LayoutParams(matchParent, d.a(context, R.attr.actionBarSize)).apply {
            collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
            // The top margin equals the pinned view's height, so the toolbar sits just below that
            // view.
            topMargin = context.p()
        })
        appBarLayout.addView(collapsing, AppBarLayout.LayoutParams(matchParent, wrapContent).apply {
            // With SCROLL and EXIT_UNTIL_COLLAPSED, scrolling collapses the header until only the
            // pinned parts remain. The announcement and tabs have no scroll flags, so they stay on
            // screen below.
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        })
        announcementView = AnnouncementView(context)
        appBarLayout.addView(announcementView, AppBarLayout.LayoutParams(matchParent, wrapContent))
        tabLayout = TabLayout(context)
        // The tab strip has a fixed 48dp height.
        appBarLayout.addView(tabLayout, AppBarLayout.LayoutParams(matchParent, dip(48)))
        addView(appBarLayout, CoordinatorLayout.LayoutParams(matchParent, wrapContent))
        pager = DetailPager(context)
        // ScrollingViewBehavior places the pager below the app bar and lets nested scrolling in
        // the pages collapse and expand it.
        addView(pager, CoordinatorLayout.LayoutParams(matchParent, matchParent).apply { behavior = AppBarLayout.ScrollingViewBehavior() })
    }
}

/** The header's rows, which HeaderController builds; descriptors only where they are enabled. */
class HeaderLayout(context: Context, val isDescriptorsEnabled: Boolean) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        padding = dip(16)
    }
}

/** The pages side by side, one page a screen wide; a tab turns to its page. */
class DetailPager(context: Context) : RecyclerView(context) {
    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // The snap helper makes a fling settle on a single page instead of stopping between two.
        PagerSnapHelper().attachToRecyclerView(this)
    }

    /**
     * Smooth scrolling runs through the pages in between; the other branch jumps straight there.
     * The show detail passes false, so a tab tap jumps.
     */
    fun setCurrentItem(item: Int, smoothScroll: Boolean) = if (smoothScroll) smoothScrollToPosition(item) else scrollToPosition(item)
}

/** The content's announcement, with a button that loads the detail again; hidden without one. */
class AnnouncementView(context: Context) : LinearLayout(context) {
    private val textView = TextView(context).apply { applyContentBody() }
    private val retryButton = Button(context).apply { setText(R.string.content_detail_reload) }

    init {
        gravity = Gravity.CENTER_VERTICAL
        padding = dip(16)
        setBackgroundColor(d(R.color.accent, 30))
        // A zero width with weight 1 gives the text all the width the retry button leaves.
        addView(textView, LayoutParams(0, wrapContent, 1f))
        addView(retryButton)
        isVisible = false
    }

    fun submit(announcements: Announcements?) {
        // A null value hides the banner and also clears the old text.
        isVisible = announcements != null
        textView.text = announcements?.text
    }

    /**
     * A view keeps one click listener, so calling this again replaces the previous one.
     */
    fun setOnRetryListener(listener: () -> Unit) = retryButton.setOnClickListener { listener() }
}
