package net.zenvatra.novaplus.profiles.ui.screens.leavekids

/**
 * Both actions do nothing, so dismiss and leave stay inert in this preview.
 */
class LeaveKidsCallback : LeaveKidsActions {
    override fun onDismiss() {
        // no-op
    }

    override fun onLeave() {
        // no-op
    }
}
