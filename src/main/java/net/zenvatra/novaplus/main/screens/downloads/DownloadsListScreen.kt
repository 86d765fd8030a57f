/*
 * Gives any implementing screen a Fragment extension that shows a geo-blocking error in
 * ErrorFragment, hosted by FragmentActivity.
 */
package net.zenvatra.novaplus.main.screens.downloads

import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.fragment.error.ErrorFragment
import net.zenvatra.novaplus.main.R

interface DownloadsListScreen {

    /**
     * The title, message and button text all come from getString, so the fragment must be attached
     * to a context when this is called.
     */
    fun Fragment.showGeoBlockedError() {
        startActivity(
            FragmentActivity.createIntent(
                activity,
                FragmentActivity::class.java,
                ErrorFragment::class.java.name,
                ErrorFragment.createArgs(
                    title = getString(R.string.player_error_geoblocked_title),
                    message = getString(R.string.player_error_geoblocked),
                    buttonText = getString(R.string.basic_understand)
                ),
                null,
                false
            )
        )
    }
}
