/*
 * Declares the overview's route out of its rows and implements it by opening the browse-all screen
 * in its own activity, under the row's filter.
 */
package net.zenvatra.novaplus.main.screens.overview

import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.browseall.screens.browse.BrowseAllFragment
import net.zenvatra.novaplus.domain.FilterSettings
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection

/**
 * Where the overview leads outside its rows.
 */
interface OverviewContent {
    /** The whole category behind a row, under the row's filter. */
    fun openBrowseAll(fragment: Fragment, filter: OverviewSection.ContentFilter)
}

class OverviewRouterImpl : OverviewContent {
    override fun openBrowseAll(fragment: Fragment, filter: OverviewSection.ContentFilter) {
        // The filter becomes settings with its title and a single name-to-value pair.
        val arguments = BrowseAllFragment.toBundle(FilterSettings(filter.title, mapOf(filter.name to filter.value)))
        // requireContext throws if the fragment is not attached.
        fragment.startActivity(
            FragmentActivity.createIntent(fragment.requireContext(), FragmentActivity::class.java, BrowseAllFragment::class.java.name, arguments, provideToolbar = false)
        )
    }
}
