/*
 * Turns player errors into either a message for the player to show or an action taken by the app.
 * The player asks getErrorMessage for text. Errors that carry an exception first go to
 * handlePlayerError. For blocking stream errors it lays an ErrorFragment over the player, or
 * finishes the activity when the fragment is not resumed. It passes API and network exceptions to
 * PlayerStreamViewHandler. In both cases it returns true, so no message is shown. Unclaimed errors
 * fall through to a string resource picked by error type. The handler keeps no state, so
 * parcelling writes nothing and restoring gives a fresh instance.
 */
package net.zenvatra.novaplus.player.errors

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.evnorix.ottplayer.ErrorHandler
import com.evnorix.ottplayer.OttPlayerFragment
import licenses.LicenseExpiredException
import net.zenvatra.novaplus.domain.exception.ApiException
import net.zenvatra.novaplus.domain.exception.ConnectionTimeoutException
import net.zenvatra.novaplus.domain.exception.HttpStatusException
import net.zenvatra.novaplus.domain.exception.NetworkTimeoutException
import net.zenvatra.novaplus.domain.exception.OfflineException
import net.zenvatra.novaplus.domain.exception.WrappedThrowableException
import net.zenvatra.novaplus.player.cra.screens.player.PlayerStreamViewHandler
import org.koin.core.context.GlobalContext
import errorscreen.ErrorFragment
import org.jetbrains.anko.support.v4.withArguments
import playbackerror.PlaybackBlockedException
import com.evnorix.ottplayer.model.PlayerError
import resources.R
import streamerror.StreamDeniedException
import streamerror.StreamForbiddenException
import streamerror.StreamRejectedException
import streamerror.StreamUnavailableException
import timber.log.Timber

class PlayerErrorHandler : ErrorHandler {
    override fun describeContents() = 0

    /**
     * Nothing is written because the handler has no fields, and CREATOR reads nothing back before
     * returning a new instance.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun getErrorMessage(hf: OttPlayerFragment, e: PlayerError): String? {
        // This is worked out before handlePlayerError runs. A LicenseExpiredException that
        // handlePlayerError does not claim ends in the DRM-expired text.
        val isDrmExpirationError = e is PlayerError.WithException && e.exception is LicenseExpiredException
        // A null return means the error was already dealt with on screen, so the player shows no
        // message. A WithException whose exception is null skips straight to the text lookup.
        if (e is PlayerError.WithException && e.exception?.let { handlePlayerError(hf, it) } == true) {
            return null
        }
        Timber.d(e.toString())

        // The when is read from top to bottom: the three Playback subtypes win before the
        // exception check, and anything else gets the generic text.
        return hf.getString(
            when {
                e is PlayerError.Playback.NoInternetConnection -> R.string.player_error_no_internet_connection
                e is PlayerError.Playback.Generic -> R.string.player_error_generic
                e is PlayerError.Playback.Drm.LicenseExpired -> R.string.player_error_drm_license_expired
                isDrmExpirationError -> {
                    val cause = (e as PlayerError.WithException).exception

                    if (cause is LicenseExpiredException) R.string.player_error_drm_license_expired else R.string.player_error_generic
                } //drmLicense expired
                else -> R.string.player_error_generic
            }
        )
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayerErrorHandler> {
            override fun createFromParcel(parcel: Parcel) =
                PlayerErrorHandler()

            override fun newArray(size: Int) = arrayOfNulls<PlayerErrorHandler>(size)
        }

        /**
         * Handles the player error
         *
         * @return Boolean if the error is handled, in false is not handled by function and error message should be shown
         */
        private fun handlePlayerError(hf: OttPlayerFragment, networkError: Exception): Boolean {
            Timber.e(networkError)

            // These five exception types and the app's stream errors are handled here. Any other
            // type returns false, so G0 shows a message string.
            if (networkError is PlaybackBlockedException
                || networkError is StreamForbiddenException
                || networkError is StreamDeniedException
                || networkError is StreamUnavailableException
                || networkError is StreamRejectedException
            ) {
                // Only a resumed fragment gets the overlay, which also keeps commit() away from an
                // activity whose state is already saved. Otherwise the whole activity is closed.
                if (hf.isResumed) {
                    // show the error screen on top of the player's container
                    val root = hf.view?.parent as? View
                    // The overlay goes into the parent view's container. If the player has no
                    // view, or its parent is not a View, nothing is shown, yet the method still
                    // returns true.
                    root?.id?.let { id ->
                        val activity = hf.requireActivity()
                        val fragmentManager = activity.supportFragmentManager
                        // Checking the topmost fragment keeps repeated errors from stacking
                        // several ErrorFragments.
                        val currentFragment = fragmentManager.fragments.lastOrNull()
                        if (currentFragment !is ErrorFragment) {
                            fragmentManager.beginTransaction().apply {
                                val errorFragment = ErrorFragment().apply {
                                    withArguments("exception" to networkError)
                                }
                                add(id, errorFragment, null)
                                commit()
                            }
                        }
                    }
                } else {
                    hf.requireActivity().finish()
                }
            } else if (networkError is ApiException || networkError is HttpStatusException || networkError is WrappedThrowableException
                || networkError is NetworkTimeoutException || networkError is OfflineException || networkError is ConnectionTimeoutException
            ) {
                // A stream that the backend refused while the player plays (the next episode, a channel): the page that says why.
                PlayerStreamViewHandler(hf, GlobalContext.get().get(), GlobalContext.get().get()).handleException(networkError)
            } else {
                return false
            }

            return true
        }
    }
}
