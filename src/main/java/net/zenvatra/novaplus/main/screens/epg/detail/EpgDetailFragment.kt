/*
 * Shows one EPG program item as a Compose screen and acts as that screen's action handler. A
 * Bundle built by createArguments feeds the view model factory, and the screen renders the view
 * model's state. Button clicks go to a player delegate, which is attached in onCreate and also
 * receives activity results. Closing finishes the hosting activity.
 */
package net.zenvatra.novaplus.main.screens.epg.detail

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.zenvatra.novaplus.base.screens.fragment.BaseComposeFragment
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import net.zenvatra.novaplus.playerdelegate.PlayerDelegateForwarder as OpenPlayerNavigationDelegate
import net.zenvatra.novaplus.playerdelegate.fragmentScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EpgDetailFragment : BaseComposeFragment(), EpgDetailActions {

    /**
     * Fragment arguments must be set before this runs, or requireArguments throws; a missing live
     * flag reads as false.
     */
    private val viewModel by viewModel<EpgDetailViewModel> {
        val arguments = requireArguments()

        parametersOf(
                arguments.getParcelable<DailyEpgProgram.Item>(ITEM_KEY),
                arguments.getBoolean(ITEM_IS_LIVE)
        )
    }

    private val openPlayerNavigationDelegate: OpenPlayerNavigationDelegate by inject()

    @Composable
    override fun FragmentContent() {
        // Collection pauses while the lifecycle is below STARTED.
        val state by viewModel.state.collectAsStateWithLifecycle()

        EpgDetailScreen(
                state = state,
                actions = this
        )
    }

    override fun onCloseClick() {
        requireActivity().finish()
    }

    override fun onButtonClick(button: DailyEpgProgram.Item.Button) {
        // Once the player opens, the hosting activity is finished rather than left open under it.
        openPlayerNavigationDelegate.openContent(button.content, onOpen = { requireActivity().finish() })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        openPlayerNavigationDelegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reading viewModel here resolves its lazy delegate, so the arguments must already be
        // present by onCreate.
        openPlayerNavigationDelegate.attachScreen(fragmentScreen(), viewModel)
    }

    companion object {

        // EpgDetailFragment arguments
        private const val ITEM_KEY = "item"
        private const val ITEM_IS_LIVE = "is_live"

        /**
         * These keys are the ones the view model factory reads, so the two stay in step.
         */
        fun createArguments(item: DailyEpgProgram.Item, isLive: Boolean): Bundle =
                bundleOf(
                        ITEM_KEY to item,
                        ITEM_IS_LIVE to isLive
                )
    }
}
