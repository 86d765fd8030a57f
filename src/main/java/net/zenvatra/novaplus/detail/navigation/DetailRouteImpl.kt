/*
 * Opens a content's detail in a new hosting activity, choosing the fragment class by content type.
 */
package net.zenvatra.novaplus.detail.navigation

import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.detail.screens.movie.MovieDetailFragment
import net.zenvatra.novaplus.detail.screens.show.ShowDetailFragment
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.navigation.NavigationRouter

/**
 * A show opens the show's detail, any other content the movie's; each detail brings its own
 * toolbar.
 */
class DetailRouteImpl : NavigationRouter {

    override fun openDetail(fragment: Fragment, content: Content) {
        // Only ContentType.TV_SHOW leads to the show detail; every other type falls to the movie
        // detail.
        val (fragmentName, arguments) = when (content.type) {
            ContentType.TV_SHOW -> ShowDetailFragment::class.java.name to ShowDetailFragment.createArguments(content)
            else -> MovieDetailFragment::class.java.name to MovieDetailFragment.createArguments(content)
        }
        // provideToolbar = false keeps the hosting activity from adding a toolbar of its own. The
        // fragment is named by class name, and its arguments are the bundle built above.
        fragment.startActivity(
            FragmentActivity.createIntent(fragment.activity, FragmentActivity::class.java, fragmentName, arguments, null, provideToolbar = false)
        )
    }
}
