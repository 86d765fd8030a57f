package net.zenvatra.novaplus.login.screens.onboarding.login.recoverpass

interface RecoverPassActions {
    fun onRecoverPassEmailChange(email: String)

    /**
     * Sends the request, from the keyboard's Done key or the send button.
     */
    fun onKeyboardDone()
}
