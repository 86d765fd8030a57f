/*
 * Supplies DeleteProfileActions whose close and confirm handlers do nothing.
 */
package net.zenvatra.novaplus.profiles.ui.screens.delete

class DeleteConfirmCallback : DeleteProfileActions {
    override fun onCloseClick() {
        // no-op
    }

    override fun onConfirmClick() {
        // no-op
    }
}
