package com.evnorix.ottplayer.model

/**
 * The state of the player that its overlays follow.
 */
class PlayerState {
    /** True while the media provider loads its media. */
    var isLoading = false

    /** If a preview is shown before the playback starts. */
    var showPreview = false

    /** If a tap on the player shows or hides the controller. */
    var toggleOnTap = true

    internal var started = false

    fun hasStarted(): Boolean = started
}
