/*
 * Links a fragment to a profile controller for PIN entry. It registers an activity-result
 * launcher, then for each view lifecycle it collects the controller's PIN requests and opens the
 * forgotten-PIN screen through that launcher. An OK result carrying a profile id is passed back to
 * the controller. setUpObservers must run before the fragment is started, because activity-result
 * registration is refused after that point.
 */
package net.zenvatra.novaplus.profiles.delegates

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.navigation.ForgottenPinLauncher

class SelectProfileObserver(
    private val enterPinRoute: ForgottenPinLauncher,
) {

    /**
     * Assigned in registerPinLauncher, which runs before any collector can read it.
     */
    private lateinit var getPinLauncher: ActivityResultLauncher<Intent>

    fun setUpObservers(fragment: Fragment, controller: ProfileDelegateBase) {
        registerPinLauncher(fragment, controller)
        // A new collector is launched for each view lifecycle, so each one is bound to a single
        // view.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { lifecycleOwner ->
            observeProfileState(fragment, controller, lifecycleOwner!!)
        }
    }

    private fun observeProfileState(
        fragment: Fragment,
        controller: ProfileDelegateBase,
        lifecycleOwner: LifecycleOwner
    ) = lifecycleOwner.lifecycleScope.launch {
        // Collection stops below STARTED and starts again on return, so no screen is opened while
        // the fragment is in the background.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            controller.pinRequests().collect {
                enterPinRoute.launchForgottenPin(it.profileId, it.forgottenPin, getPinLauncher, fragment.requireContext())
            }
        }
    }

    private fun registerPinLauncher(fragment: Fragment, controller: ProfileDelegateBase) {
        getPinLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePinResult(controller, result)
        }
    }

    // Passes the profile id returned by the PIN screen to the controller.
    private fun handlePinResult(controller: ProfileDelegateBase, result: ActivityResult) {
        // A cancelled screen, missing data or a missing id each end here silently, and the
        // controller is not told.
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val profileId = enterPinRoute.getProfileIdFromResult(data) ?: return
        controller.onPinEntered(profileId)
    }
}
