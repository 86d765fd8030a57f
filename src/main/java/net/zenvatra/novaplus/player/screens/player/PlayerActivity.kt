/*
 * Full-screen playback screen that builds its view model from the PlayerArgs parcelable in the
 * launching intent, binds the player view to it and fans every PlayerState change out to a set of
 * overlay controllers. In onCreate, initOverlays runs before the state observer is registered, so
 * the lateinit observer list is filled before any state reaches it. View model alerts are
 * collected only while the activity is started and appear as snackbars. The activity also acts as
 * TracksHost, forwarding track choices, state and control data between the tracks fragment and the
 * view model.
 */
package net.zenvatra.novaplus.player.screens.player

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.base.utils.makeSnackbar
import net.zenvatra.novaplus.player.screens.player.overlays.PlayerOverflowOverlayFragment
import net.zenvatra.novaplus.player.screens.player.overlays.ad.AdOverlayController
import net.zenvatra.novaplus.player.screens.player.overlays.autoplay.AutoplayPlayerController
import net.zenvatra.novaplus.player.screens.player.overlays.control.ControlOverlayDataHandler
import net.zenvatra.novaplus.player.screens.player.overlays.control.ControlsLayout
import net.zenvatra.novaplus.player.screens.player.overlays.control.PlayerControlOverlayController
import net.zenvatra.novaplus.player.screens.player.overlays.event.EventOverlayController
import net.zenvatra.novaplus.player.screens.player.productplacement.ProductPlacementController
import net.zenvatra.novaplus.player.screens.player.tracks.SelectableUiAudioTrack
import net.zenvatra.novaplus.player.screens.player.tracks.SelectableUiSubtitlesTrack
import net.zenvatra.novaplus.player.screens.player.tracks.TracksController
import net.zenvatra.novaplus.player.screens.player.tracks.TracksFragment
import net.zenvatra.novaplus.utils.SdkVersions
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import io.github.ackeecz.extensions.android.t

class PlayerActivity : PlayerBaseActivity(), TracksFragment.TracksHost{

    companion object {
        const val PLAYER_ARGS_KEY = "player_args"

        /**
         * Stores the args under PLAYER_ARGS_KEY, the same key the viewModel delegate reads back.
         */
        fun createIntent(context: Context, playerArgs: PlayerArgs): Intent =
            Intent(context, PlayerActivity::class.java).apply {
                putExtra(PLAYER_ARGS_KEY, playerArgs)
            }
    }

    /**
     * The Koin parameter is the stored parcelable, or null when the intent has no extras or lacks
     * the key.
     */
    private val viewModel: PlayerViewModel by viewModel {
        val extras = intent.extras
        // Typed getParcelable is only available on newer platform versions
        parametersOf(
            if (extras != null) {
                if (SdkVersions.isAtLeastTiramisu()) {
                    extras.getParcelable(PLAYER_ARGS_KEY, Parcelable::class.java)
                } else {
                    extras.getParcelable<Parcelable>(PLAYER_ARGS_KEY)
                }
            } else {
                null
            }
        )
    }

    /**
     * Filled only by initOverlays, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screenStateObservers: List<PlayerStateListener>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access to viewModel, so the lazy delegate creates it here, inside
        // onCreate.
        lifecycle.addObserver(viewModel)
        // Passing finish lets the view model close the screen itself.
        viewModel.bindPlayer(playerView, ::finish)

        initOverlays()
        initPlayerScreenStateObserving()
        initPlayerAlertsObserving()

        bindControls(playerLayout.controlsLayout)
    }

    private fun initPlayerAlertsObserving() {
        lifecycleScope.launch {
            // Collection is cancelled whenever the activity drops below STARTED and restarts when
            // it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.alerts.alertsFlow.collect { alert ->
                    val message = alert.message.resolve(this@PlayerActivity)
                    // The snackbar is anchored on the first child of the content root. If the root
                    // is not a ViewGroup or has no children, the safe calls drop the alert
                    // silently.
                    findViewById<View>(android.R.id.content).let { view ->
                        ((view as? ViewGroup)?.getChildAt(0))?.makeSnackbar(message)
                    }
                }
            }
        }
    }

    private fun initPlayerScreenStateObserving() {
        // Ad mode is set on every state, so leaving an Ad state always switches it back off.
        viewModel.playerState.observe(this) { playerState ->
            when (playerState) {
                is PlayerState.Ad -> playerLayout.setAdMode(true)
                else -> playerLayout.setAdMode(false)
            }

            // Only content states force sensor landscape, and no state here resets the
            // orientation.
            if (playerState is PlayerState.ContentStates) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }

            // Listeners are notified in the order given in initOverlays.
            screenStateObservers.forEach { it.onStateChanged(playerState) }
        }
    }

    private fun initOverlays() {
        val controlOverlay = PlayerControlOverlayController(
            playerView,
            playerLayout,
            viewModel.controlOverlay
        )
        val autoplay = AutoplayPlayerController(
            playerLayout,
            viewModel.autoplay
        )
        val productPlacement = ProductPlacementController(
            playerLayout.controlsLayout.productPlacementLayout
        )
        val tracks = TracksController(playerView, playerLayout)
        val adOverlay = AdOverlayController(playerLayout, viewModel.adOverlay)
        // The three routes and the navigator are resolved from Koin through get().
        val eventOverlay = EventOverlayController(
            overlay = playerLayout,
            dataHandler = viewModel.eventOverlay,
            context = this,
            deviceManagementRoute = get(),
            loginNavigator = get(),
            accountNotVerifiedRoute = get(),
        )

        // This order is the order in which each state change is delivered.
        screenStateObservers = listOf(
            controlOverlay,
            autoplay,
            productPlacement,
            tracks,
            adOverlay,
            eventOverlay
        )
    }

    override fun selectAudioTrack(audioTrack: SelectableUiAudioTrack) {
        viewModel.tracks.selectAudio(audioTrack)
    }

    override val playerScreenStateLiveData: LiveData<PlayerState>
        get() = viewModel.playerState

    override fun selectSubtitlesTrack(subtitlesTrack: SelectableUiSubtitlesTrack) {
        viewModel.tracks.selectSubtitles(subtitlesTrack)
    }

    override val controlOverlayDataHandler: ControlOverlayDataHandler
        get() = viewModel.controlOverlay

    private fun bindControls(controls: ControlsLayout) {
        // Closing takes the same path as the view model's own finish callback.
        controls.closeButton.t {
            finish()
        }
        controls.tracksButton.t {
            showFragment(TracksFragment())
        }
        controls.autoplayCancelButton.t {
            viewModel.autoplay.cancel()
        }
        controls.overflowButton.t {
            showFragment(PlayerOverflowOverlayFragment())
        }
    }
}
