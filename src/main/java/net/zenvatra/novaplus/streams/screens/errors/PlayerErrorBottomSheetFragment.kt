/*
 * Shows a player stream error in a Compose bottom sheet and reports its lifecycle to the parent
 * fragment manager as fragment results. The StreamError travels in the arguments bundle and is
 * read back to build the view model, and its source is attached to the dismissal result. Showing
 * the dialog sends PlayerErrorShown. Dismissing it sends the first value of the view model's
 * dialog result stream, or code 0 with no extra if that value is null. The sheet dismisses itself
 * once the screen state turns invisible, and the back press goes to the view model's close action.
 */
package net.zenvatra.novaplus.streams.screens.errors

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.base.screens.fragment.BaseBottomSheetFragment
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.base.utils.WebRouter
import net.zenvatra.novaplus.domain.player.OpenPlayerNavigationEvent
import net.zenvatra.novaplus.domain.player.toBundle
import net.zenvatra.novaplus.streams.screens.errors.container.PlayerErrorModal
import net.zenvatra.novaplus.streams.screens.errors.container.PlayerErrorModalViewModel
import net.zenvatra.novaplus.streams.screens.errors.container.ScreenState
import org.jetbrains.anko.support.v4.withArguments
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PlayerErrorBottomSheetFragment : BaseBottomSheetFragment() {

    companion object {
        private const val STREAM_ERROR_KEY = "stream_error"

        /**
         * The error is stored only in the arguments, so this factory is the way to build the
         * fragment with its required input.
         */
        fun newInstance(streamError: StreamError) = PlayerErrorBottomSheetFragment().withArguments(
            STREAM_ERROR_KEY to streamError,
        )
    }

    /**
     * The error is read from the arguments on each access, and requireNotNull throws if it is
     * missing.
     */
    private val streamError: StreamError
        get() = requireNotNull(requireArguments().getParcelable<StreamError>(STREAM_ERROR_KEY))

    private val viewModel: PlayerErrorModalViewModel by viewModel { parametersOf(streamError) }
    private val webRouter: WebRouter by inject()
    private val compositeEventObserver: CompositeEventObserver by inject()

    private fun sendOpenPlayerNavigationEvent(event: OpenPlayerNavigationEvent) {
        // The parent must listen on parentFragmentManager under this same key to receive both the
        // shown event and the dismissal result.
        parentFragmentManager.setFragmentResult(
            "OpenPlayerNavigationResult",
            event.toBundle(),
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Reports the first dialog result (or a default one) to the parent fragment
        lifecycleScope.launch {
            // first() suspends until the stream emits, and the launch is tied to lifecycleScope.
            val dialogResult = viewModel.dialogResultStream.first()

            if (dialogResult != null) {
                sendOpenPlayerNavigationEvent(
                    OpenPlayerNavigationEvent.PlayerErrorResult(
                        streamError.source(),
                        dialogResult.code,
                        dialogResult.extra,
                    ),
                )
            } else {
                // A null result still reports the source, with code 0 and a null extra.
                sendOpenPlayerNavigationEvent(
                    OpenPlayerNavigationEvent.PlayerErrorResult(
                        streamError.source(),
                        0,
                        null,
                    ),
                )
            }
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        compositeEventObserver.observe(this, viewModel)
    }

    @Composable
    override fun content() {
        val screenState = viewModel.screenStateStream.collectAsStateWithLifecycle()
            .value

        // Nothing is drawn until the state stream holds a non-null value.
        screenState?.let {
            ScreenContent(screenState)
        }
    }

    override fun handleDialogShow(dialog: Dialog) {
        super.handleDialogShow(dialog)
        sendOpenPlayerNavigationEvent(OpenPlayerNavigationEvent.PlayerErrorShown)
    }

    @Composable
    private fun ScreenContent(screenState: ScreenState) {
        // Back is intercepted only while the sheet is visible.
        BackHandler(enabled = screenState.isVisible) {
            viewModel.onCloseSheetClick()
        }

        val focusManager = LocalFocusManager.current
        // Closes the sheet once the screen state is no longer visible
        LaunchedEffect(screenState.isVisible) {
            // The effect re-runs whenever isVisible changes. A false value clears focus and then
            // calls dismiss, which leads to onDismiss and its result report.
            if (!screenState.isVisible) {
                focusManager.clearFocus()
                dismiss()
            }
        }

        PlayerErrorModal(screenState.modalState, viewModel, webRouter)
    }
}
