/*
 * Shows a continue-watching confirmation dialog whose title and button labels come from string
 * resources. Confirm or cancel forwards to the Listener supplied in newInstance, then dismisses
 * the dialog.
 */
package net.zenvatra.novaplus.player.cra.screens.autoplay.dialog

import net.zenvatra.novaplus.base.screens.fragment.BaseDialogFragment
import net.zenvatra.novaplus.playerCra.R

internal class ContinueWatchingDialog: BaseDialogFragment() {

    companion object {

        fun newInstance(listener: Listener): ContinueWatchingDialog {
            return ContinueWatchingDialog()
                .apply {
                    this.listener = listener
                }
        }

    }

    /**
     * Set only through newInstance. Both callbacks use a safe call, so when no listener is set the
     * buttons just dismiss.
     */
    private var listener: Listener? = null

    override val title: String
        get() = getString(R.string.player_continue_watching_dialog_title)

    override val confirmTitle: String
        get() = getString(R.string.player_continue_watching_dialog_confirm_button)

    override val cancelTitle: String
        get() = getString(R.string.basic_back)

    /**
     * The listener runs before dismiss, while the dialog is still shown.
     */
    override fun onConfirm() {
        listener?.onConfirm()
        dismiss()
    }

    override fun onCancel() {
        listener?.onCancel()
        dismiss()
    }

    internal interface Listener {
        fun onConfirm()
        fun onCancel()
    }

}
