/*
 * Shows a two-button dialog for a Content item, where the confirm button means retry and the
 * cancel button means delete. Either choice is passed to the parent fragment only if it implements
 * DownloadActionListener; otherwise it is dropped. The dialog dismisses itself afterwards in both
 * cases. Instances must come from newInstance so that the Content argument exists.
 */
package net.zenvatra.novaplus.downloads.main.screens.downloads

import net.zenvatra.novaplus.base.screens.fragment.BaseDialogFragment
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.main.R.string as StringResources
import org.jetbrains.anko.support.v4.withArguments

class DownloadActionDialogFragment : BaseDialogFragment() {

    /**
     * Read again on every access; throws if the arguments hold no Content under CONTENT_KEY.
     */
    private val content get() = this.requireArguments().getParcelable<Content>(CONTENT_KEY)!!

    interface DownloadActionListener {
        fun onDelete(content: Content)
        fun onRetry(content: Content)
    }

    override fun onConfirm() {
        (this.parentFragment as? DownloadActionListener)?.onRetry(content)
        dismiss()
    }

    override fun onCancel() {
        (this.parentFragment as? DownloadActionListener)?.onDelete(content)
        dismiss()
    }

    override val cancelTitle: String get() = getString(StringResources.downloads_delete)
    override val confirmTitle: String get() = getString(StringResources.downloads_retry)
    override val title: String get() = getString(StringResources.downloads_retry_dialog_title)

    companion object {
        private const val CONTENT_KEY = "content"

        fun newInstance(content: Content): DownloadActionDialogFragment {
            return DownloadActionDialogFragment().withArguments(
                CONTENT_KEY to content
            )
        }

    }

}
