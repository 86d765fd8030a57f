package net.zenvatra.novaplus.streams.handlers

import android.content.Intent
import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.fragment.error.ErrorFragment
import net.zenvatra.novaplus.base.utils.makeSnackbar
import net.zenvatra.novaplus.domain.exception.ApiException
import net.zenvatra.novaplus.navigation.DeviceManagementRoute
import net.zenvatra.novaplus.navigation.LoginNavigator
import net.zenvatra.novaplus.streams.R
import net.zenvatra.novaplus.streams.model.StreamState
import net.zenvatra.novaplus.streams.screens.adultwarning.AgeConfirmationFragment
import net.zenvatra.novaplus.streams.screens.parentallock.ParentalLockFragment

/**
 * Shows on a fragment what its stream fetch asks of the user: the parental PIN screen (its result
 * under request code 6) or the age confirmation (2), and the page or message that says why the stream
 * can't play; the screen itself shows loading, playback and the stream.
 */
open class StreamViewHandler(
    protected val fragment: Fragment,
    deviceManagementRoute: DeviceManagementRoute,
    protected val loginRoute: LoginNavigator,
) {
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    /** Shows what a stream fetch that failed with [exception] asks of the user. */
    open fun handleException(exception: Exception) = Unit

    protected open fun showLoading() = Unit

    protected open fun showPlayer() = Unit

    protected open fun showPaused() = Unit

    protected open fun showStream(state: StreamState.Stream) = Unit

    protected fun showUnavailable() {
        fragment.view?.makeSnackbar(fragment.getString(R.string.stream_unavailable))
    }

    protected fun showParentalLock() = startForResult(ParentalLockFragment::class.java.name, 6)

    protected fun showAdultWarning() = startForResult(AgeConfirmationFragment::class.java.name, 2)

    protected fun showLoginSessionExpired() = showErrorPage(R.string.stream_error_session_expired_title, R.string.stream_error_session_expired)

    protected fun showMaintenanceError() = showErrorPage(R.string.stream_error_maintenance_title, R.string.stream_error_maintenance)

    protected fun showLoginGeoDeniedError() = showErrorPage(R.string.player_error_geoblocked_title, R.string.player_error_geoblocked)

    protected fun showUpdateRequiredError() = showErrorPage(R.string.stream_error_update_required_title, R.string.stream_error_update_required)

    protected fun showNotFoundError() = showErrorPage(R.string.basic_error, R.string.stream_error_not_found)

    protected fun showOfflineErrorMessage() {
        fragment.view?.makeSnackbar(fragment.getString(R.string.player_error_no_internet_connection))
    }

    /** The backend's own title and message, or the general ones where it gave none. */
    protected fun createErrorDialog(error: ApiException) = showErrorPage(
        error.title ?: fragment.getString(R.string.basic_error),
        error.message ?: fragment.getString(R.string.basic_api_error_message),
    )

    private fun showErrorPage(title: Int, message: Int) = showErrorPage(fragment.getString(title), fragment.getString(message))

    private fun showErrorPage(title: String, message: String) = fragment.startActivityForResult(
        FragmentActivity.createIntent(
            fragment.activity, FragmentActivity::class.java, ErrorFragment::class.java.name,
            ErrorFragment.createArgs(title, message, fragment.getString(R.string.basic_understand)), null, false,
        ),
        ERROR_PAGE_REQUEST,
    )

    private fun startForResult(fragmentName: String, requestCode: Int) = fragment.startActivityForResult(
        FragmentActivity.createIntent(fragment.activity, FragmentActivity::class.java, fragmentName, null, null, true),
        requestCode,
    )

    private companion object {
        const val ERROR_PAGE_REQUEST = 11
    }
}
