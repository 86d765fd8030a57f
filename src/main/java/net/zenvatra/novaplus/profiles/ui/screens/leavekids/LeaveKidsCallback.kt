/*
 * Implements LeaveKidsActions with finishing and navigation handlers that do nothing.
 */
package net.zenvatra.novaplus.profiles.ui.screens.leavekids

class LeaveKidsCallback : LeaveKidsActions {
    override fun finishActivity() {
        // no-op
    }

    override fun navigateToProfilesAndClearTask() {
        // no-op
    }
}
