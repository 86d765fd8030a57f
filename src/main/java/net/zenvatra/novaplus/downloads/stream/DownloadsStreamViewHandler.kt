/*
 * Turns a StreamFetcher's stream states into screen changes and sends dialog and login results
 * back to that fetcher. observeStreamState watches streamState and hands each state to an optional
 * callback, then to handleStreamState. A LoginRequired state opens login with request code 10, and
 * onActivityResult resumes the fetcher or closes the activity.
 */
package net.zenvatra.novaplus.downloads.stream

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.utils.makeSnackbar
import net.zenvatra.novaplus.navigation.DeviceManagementRoute
import net.zenvatra.novaplus.navigation.LoginNavigator
import net.zenvatra.novaplus.streams.handlers.StreamFetcher
import net.zenvatra.novaplus.streams.handlers.StreamViewHandler
import net.zenvatra.novaplus.streams.model.StreamState
import net.zenvatra.novaplus.streams.screens.adultwarning.AgeConfirmationFragment
import net.zenvatra.novaplus.streams.screens.parentallock.ParentalLockFragment

class DownloadsStreamViewHandler(
    fragment: Fragment,
    deviceManagementRoute: DeviceManagementRoute,
    loginRoute: LoginNavigator,
    private val streamFetcher: StreamFetcher,
) : StreamViewHandler(fragment, deviceManagementRoute, loginRoute) {

    /**
     * Request codes not matched here go to the base handler; a non-OK result or missing data
     * reaches the fetcher as null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // device management
            7 -> streamFetcher.onDeviceManagementClosed()
            // age confirmation
            2 -> streamFetcher.onAgeConfirmed(if (resultCode == Activity.RESULT_OK && data != null) AgeConfirmationFragment.yearFrom(data) else null)

            // parental PIN
            6 -> streamFetcher.onParentalPinEntered(if (resultCode == Activity.RESULT_OK && data != null) ParentalLockFragment.extractPin(data) else null)
            // login
            10 -> if (resultCode == Activity.RESULT_OK) {
                streamFetcher.onLoginSucceeded()
            } else {
                // A failed or cancelled login closes the hosting activity; if the fragment is
                // detached, activity is null and nothing happens.
                fragment.activity?.finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * States not listed here fall to the else branch and are ignored.
     */
    private fun handleStreamState(streamState: StreamState) {
        when (streamState) {
            StreamState.Loading -> showLoading()
            StreamState.Playback -> showPlayer()
            StreamState.Paused -> showPaused()
            StreamState.Unavailable -> showUnavailable()
            StreamState.ParentalLock -> showParentalLock()
            StreamState.LoginRequired -> loginRoute.openLoginFromFragment(fragment, LoginNavigator.NavigationMode.ForResult(10))
            is StreamState.Error -> streamState.message?.let { fragment.view?.makeSnackbar(it) }
            StreamState.AdultWarning -> showAdultWarning()
            is StreamState.Stream -> showStream(streamState)
            else -> Unit
        }
    }

    fun observeStreamState(onPlayerStateChanged: ((streamState: StreamState) -> Unit)? = null) {
        // Tied to viewLifecycleOwner, so call this only while the fragment has a view; updates
        // stop when the view is destroyed.
        streamFetcher.streamState.observe(fragment.viewLifecycleOwner) { streamState ->
            onPlayerStateChanged?.invoke(streamState)
            handleStreamState(streamState)
        }
    }
}
