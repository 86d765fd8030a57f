package net.zenvatra.novaplus.streams.screens.errors.trialwarning

/** The trial warning's buttons: play (which uses one of the plays), and the plan offer. */
interface TrialWarningCallbacks {
    fun onPlayContentClick()

    /** [action] opens the offer on the web; the page may show the offer itself instead. */
    fun onUpsellClick(action: () -> Unit)
}
