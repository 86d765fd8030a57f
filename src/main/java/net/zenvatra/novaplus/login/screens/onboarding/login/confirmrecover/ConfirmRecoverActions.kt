/*
 * Declares the single callback that the confirm-recover sheet calls when confirmed.
 */
package net.zenvatra.novaplus.login.screens.onboarding.login.confirmrecover

interface ConfirmRecoverActions {
    fun onConfirmRecoverClick()
}
