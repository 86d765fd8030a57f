package com.evnorix.ottplayer.nova.controller.fragments

import android.os.Bundle
import android.view.View
import com.evnorix.ottplayer.MediaProvider
import fragments.ControlsFragment
import fragments.ControllerFragment

/**
 * A page of the Nova controller that shows the media info or the settings of the player.
 */
internal abstract class BaseNovaFragment : ControllerFragment() {

    open val canAutoHide: Boolean = true

    open val canTouchHide: Boolean = true

    open val canBeShownLoading: Boolean = true

    protected val orientation: LayoutType
        get() = layoutType

    protected val playbackController = PlaybackController()

    protected val playerOverlay = PlayerOverlay()

    final override fun canAutoHide() = canAutoHide

    final override fun canHide() = canTouchHide

    final override fun showsLoading() = canBeShownLoading

    open fun bindMediaInfo() {}

    open fun unregisterListener() {}

    open fun populateMainMenu() {}

    /** Called before the page shows the player's state again. */
    open fun onSettingsReset() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateMainMenu()
        bindMediaInfo()
    }

    override fun update() {
        if (view == null) return
        onSettingsReset()
        populateMainMenu()
        bindMediaInfo()
    }

    override fun onDestroyView() {
        unregisterListener()
        super.onDestroyView()
    }

    inner class PlaybackController {
        val mediaProvider: MediaProvider?
            get() = player.mediaProvider

        val isNextPlayAvailable: Boolean
            get() = mediaProvider?.isNextPlayEnabled() == true

        /** Clearing it leaves the next play card for the controls. */
        var isPlayNextShown: Boolean
            get() = controller.controlFragment is PlayNextFragment
            set(value) {
                if (!value && isPlayNextShown) controller.showFragment(ControlsFragment())
            }
    }

    inner class PlayerOverlay {
        /** Shows the controller, or keeps it as it is when it is hidden and visibility counts. */
        fun updateOverlay(ignoreVisibility: Boolean, animate: Boolean) {
            if (ignoreVisibility || controller.isControllerVisible()) {
                controller.setControllerShown(shown = true, animate = animate)
            }
        }
    }
}
