/*
 * Hosts the EPG screen: it renders EpgScreen from the view model's state flow and acts as that
 * screen's EpgActions, turning each UI callback into a view model call or a navigation step.
 * Channel playback goes through the injected PlayerDelegateForwarder, which is bound to this
 * screen and view model in onCreate, before any click can reach it. Date picking runs in a
 * separate activity, and its result comes back through onActivityResult under the shared request
 * code.
 */
package net.zenvatra.novaplus.main.screens.epg

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.fragment.BaseComposeFragment
import net.zenvatra.novaplus.base.screens.seasonselection.ItemSelectionFragment
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.navigation.openEpgDetail
import net.zenvatra.novaplus.navigation.FragmentArgsNavigator
import net.zenvatra.novaplus.playerdelegate.PlayerDelegateForwarder
import net.zenvatra.novaplus.playerdelegate.fragmentScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.ZonedDateTime

class EpgFragment :
    BaseComposeFragment(),
    EpgActions {
    private val viewModel: EpgViewModel by viewModel()
    private val epgRoute: FragmentArgsNavigator by inject()

    private val openPlayerNavigationDelegate: PlayerDelegateForwarder by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding happens in onCreate so the forwarder already knows this screen and view model by
        // the time onChannelClick calls openLiveChannel.
        openPlayerNavigationDelegate.attachScreen(fragmentScreen(), viewModel)
    }

    @Composable
    override fun FragmentContent() {
        val state = viewModel.state.collectAsStateWithLifecycle()
        // The size class comes from the host activity, so requireActivity throws if the fragment
        // is not attached while composing.
        val widthClass = calculateWindowSizeClass(requireActivity())

        EpgScreen(
            state = state.value,
            windowSizeClass = widthClass,
            actions = this,
        )
    }

    override fun onDateSelectorClick() {
        val intent = FragmentActivity.createIntent(
            activity,
            FragmentActivity::class.java,
            ItemSelectionFragment::class.java.name,
            ItemSelectionFragment.createArgs(
                selectableItems = viewModel.currentDate(),
                title = getString(R.string.epg_select_date_title),
            ),
            null,
            false,
        )
        // Request code 100 routes the reply to the date branch of onActivityResult; any other code
        // falls through to super.
        startActivityForResult(intent, DATE_SELECTION_REQUEST_CODE)
    }

    override fun onTimeInCenterChange(date: ZonedDateTime) {
        viewModel.setDate(date)
    }

    override fun onProgramClick(item: DailyEpgProgram.Item, isLive: Boolean) {
        epgRoute.openEpgDetail(this, item, isLive)
    }

    override fun onChannelClick(channel: DailyEpgProgram.Channel) {
        // Only the channel id is carried over; the other four LiveChannel fields are passed as
        // null.
        openPlayerNavigationDelegate.openLiveChannel(LiveChannel(channel.id.value, null, null, null, null))
    }

    override fun onBackPressed() {
        // When goBack returns false the view model had no step to undo, so the default back
        // handling runs.
        if (!viewModel.goBack()) super.onBackPressed()
    }

    override fun onRefreshPages() {
        viewModel.refresh()
    }

    override fun onRetry() = viewModel.refresh()

    override fun onScrollTypeConsumed() = viewModel.onScrollTypeConsumed()

    override fun onLiveClick() {
        viewModel.liveClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            DATE_SELECTION_REQUEST_CODE -> {
                // A cancelled picker or a missing intent leaves the date unchanged, and a null
                // selected item is skipped by the safe-call let.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ItemSelectionFragment.getSelectedItem<SelectableDate>(data)?.let(viewModel::selectDate)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val DATE_SELECTION_REQUEST_CODE = 100
    }
}
