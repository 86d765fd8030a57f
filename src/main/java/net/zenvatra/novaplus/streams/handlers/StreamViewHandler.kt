package net.zenvatra.novaplus.streams.handlers

import android.content.Intent
import androidx.fragment.app.Fragment
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.utils.makeSnackbar
import net.zenvatra.novaplus.navigation.DeviceManagementRoute
import net.zenvatra.novaplus.navigation.LoginNavigator
import net.zenvatra.novaplus.streams.R
import net.zenvatra.novaplus.streams.model.StreamState
import net.zenvatra.novaplus.streams.screens.adultwarning.AgeConfirmationFragment
import net.zenvatra.novaplus.streams.screens.parentallock.ParentalLockFragment

/**
 * Shows on a fragment what its stream fetch asks of the user: the parental PIN screen (its result
 * under request code 6) or the age confirmation (2); the screen itself shows loading, playback and
 * the stream.
 */
open class StreamViewHandler(
    protected val fragment: Fragment,
    deviceManagementRoute: DeviceManagementRoute,
    protected val loginRoute: LoginNavigator,
) {
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    protected open fun showLoading() = Unit

    protected open fun showPlayer() = Unit

    protected open fun showPaused() = Unit

    protected open fun showStream(state: StreamState.Stream) = Unit

    protected fun showUnavailable() {
        fragment.view?.makeSnackbar(fragment.getString(R.string.stream_unavailable))
    }

    protected fun showParentalLock() = startForResult(ParentalLockFragment::class.java.name, 6)

    protected fun showAdultWarning() = startForResult(AgeConfirmationFragment::class.java.name, 2)

    private fun startForResult(fragmentName: String, requestCode: Int) = fragment.startActivityForResult(
        FragmentActivity.createIntent(fragment.activity, FragmentActivity::class.java, fragmentName, null, null, true),
        requestCode,
    )
}
