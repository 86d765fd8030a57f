/*
 * Shows a dialog whose title and message come from its arguments bundle, with one confirm label
 * from resources and no cancel title. Create it through newInstance so both keys are set.
 * Confirming notifies the parent fragment through Callback, if it implements it, and then
 * dismisses.
 */
package net.zenvatra.novaplus.main.screens.profile.tvconnect

import net.zenvatra.novaplus.base.screens.fragment.BaseDialogFragment
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.support.v4.withArguments

class TvConnectDialog : BaseDialogFragment() {

    override val title: String
        get() = requireArguments().getString(TITLE_KEY)!!

    override val message: String?
        get() = requireArguments().getString(MESSAGE_KEY)

    override val cancelTitle: String?
        get() = null

    override val confirmTitle: String
        get() = getString(R.string.smart_tv_connect_ok)

    override fun onConfirm() {
        (parentFragment as? Callback)?.onConfirm()
        dismiss()
    }

    interface Callback {
        fun onConfirm()
    }

    companion object {

        const val TITLE_KEY = "title"
        const val MESSAGE_KEY = "message"

        fun newInstance(title: String, message: String): TvConnectDialog {
            return TvConnectDialog().withArguments(TITLE_KEY to title, MESSAGE_KEY to message)
        }
    }
}
