/*
 * Asks the user to confirm removing a Content item from watching. newInstance stores the item in
 * the fragment arguments. On confirm, the dialog passes the item to its parent fragment and
 * closes.
 */
package net.zenvatra.novaplus.main.screens.overview.removefromwatching

import net.zenvatra.novaplus.base.screens.fragment.BaseDialogFragment
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.main.R
import org.jetbrains.anko.support.v4.withArguments

internal class RemoveFromWatchingDialog : BaseDialogFragment() {

    /**
     * The item is read from the arguments again on each access. The !! throws if the arguments
     * lack CONTENT_KEY, as with an instance not created through newInstance.
     */
    private val content: Content
        get() = requireArguments().getParcelable(CONTENT_KEY)!!

    override val title: String
        get() = getString(R.string.overview_remove_from_watching_message)
    override val confirmTitle: String
        get() = getString(R.string.overview_remove_from_watching_remove)
    override val cancelTitle: String
        get() = getString(R.string.overview_remove_from_watching_cancel)

    override fun onConfirm() {
        // If the parent fragment does not implement the listener, nothing is reported, but the
        // dialog still dismisses.
        val listener = (parentFragment as? RemoveFromWatchingListener)
        listener?.onContentRemoved(content)
        dismiss()
    }

    internal interface RemoveFromWatchingListener {
        fun onContentRemoved(content: Content)
    }

    companion object {
        private const val CONTENT_KEY = "content"

        fun newInstance(content: Content) = RemoveFromWatchingDialog().withArguments(
            CONTENT_KEY to content
        )
    }
}
