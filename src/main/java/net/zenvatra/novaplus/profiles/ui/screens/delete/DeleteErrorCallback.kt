/*
 * Implements DeleteProfileActions with close and confirm handlers that do nothing.
 */
package net.zenvatra.novaplus.profiles.ui.screens.delete

class DeleteErrorCallback : DeleteProfileActions {
    override fun onCloseClick() {
        // no-op
    }

    override fun onConfirmClick() {
        // no-op
    }
}
