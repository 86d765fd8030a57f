/*
 * Shows a PIN-entry screen whose view model is built from the arguments bundle, and forwards the
 * screen's actions to that view model. Two flows lead to a result: a new PIN carried by a
 * RequestNewPin state, and any value from pinFlow. While the view is started, each one puts the
 * PIN and the profile id into the activity result with RESULT_OK and finishes the activity.
 * Dismissing finishes the activity without setting a result. The companion object builds the
 * arguments and reads the result extras.
 */
package net.zenvatra.novaplus.profiles.ui.screens.pin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.base.screens.fragment.BaseComposeFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.domain.profiles.ForgottenPin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EnterPinFragment : BaseComposeFragment(), PinScreenActions {

    /**
     * requireArguments throws if the fragment was created without a bundle, so callers should
     * build one with createArgs.
     */
    private val viewModel: EnterPinUi by viewModel {
        parametersOf(
            requireArguments().getParcelable(ENTER_PIN_ARGS)
        )
    }

    private val compositeEventObserver: CompositeEventObserver by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so event observation is tied to the fragment's lifecycle rather
        // than its view's.
        compositeEventObserver.observe(this, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNavigationObserving()
    }

    private fun setupNavigationObserving() {
        with(viewModel) {
            // Only a RequestNewPin state with a non-null newPin emits; every other state, and a
            // null newPin, are dropped.
            val pinResults = state.mapNotNull {
                when (it) {
                    is EnterPinState.RequestNewPin -> it.newPin
                    else -> null
                }
            }

            val stateOwner = viewLifecycleOwner
            stateOwner.lifecycleScope.launch {
                // Collection stops when the view drops below STARTED and restarts on return, so
                // the activity is not finished from a stopped view.
                stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    pinResults.collect { setResultAndFinish(it) }
                }
            }

            val pinOwner = viewLifecycleOwner
            pinOwner.lifecycleScope.launch {
                pinOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    pinFlow.collect { setResultAndFinish(it) }
                }
            }
        }
    }

    override fun dismiss() {
        // No setResult here, so the caller gets the activity's default result, RESULT_CANCELED,
        // unless one was set earlier.
        requireActivity().finish()
    }

    override fun submitPin(pin: String) = viewModel.submitPin(pin)

    override fun onForgotPinClick() = viewModel.onForgotPinClick()

    override fun clearPin() = viewModel.clearPin()

    @Composable
    override fun FragmentContent() {
        // While the state is null, nothing is drawn.
        viewModel.state.collectAsStateWithLifecycle().value?.let {
            EnterPinScreen(it, this)
        }
    }

    private fun setResultAndFinish(pin: String) = with(requireActivity()) {
        // getParcelable returns null when the key is missing, and then the profile id extra is
        // null.
        val profileId = requireArguments().getParcelable<EnterPinArgs>(ENTER_PIN_ARGS)?.profileId
        setResult(Activity.RESULT_OK, Intent().putExtra(KEY_PIN, pin).putExtra(KEY_PROFILE_ID, profileId))
        finish()
    }

    companion object {

        const val ENTER_PIN_ARGS = "enter_pin_args"
        const val KEY_PIN = "pin"
        const val KEY_PROFILE_ID = "profile_id"

        fun createArgs(profileId: String, forgottenPin: ForgottenPin?) = bundleOf(
            ENTER_PIN_ARGS to EnterPinArgs(profileId, forgottenPin)
        )

        /**
         * Returns null if the extra is absent.
         */
        fun readPin(data: Intent) = data.getStringExtra(KEY_PIN)

        /**
         * The id of the profile that the PIN selected; null when the result carries none.
         */
        fun getProfileIdFromResult(data: Intent) = data.getStringExtra(KEY_PROFILE_ID)
    }
}
