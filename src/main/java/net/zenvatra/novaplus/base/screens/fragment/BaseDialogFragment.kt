/*
 * Subclasses override the open texts and the confirm and cancel hooks, or FragmentContent itself.
 * onCreateView hosts that content in a ComposeView that is disposed with the view tree's
 * lifecycle, and passes it zero padding.
 */
package net.zenvatra.novaplus.base.screens.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import net.zenvatra.novaplus.base.screens.compose.components.Dialogs
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

/**
 * A dialog whose content is FragmentContent(), drawn in NovaTheme. By default that is a
 * confirmation of title and message with a confirm and an optional cancel button, which closes it.
 */
abstract class BaseDialogFragment : DialogFragment() {
    open val title: String = ""
    open val message: String? = null
    open val confirmTitle: String? = null
    open val cancelTitle: String? = null

    /**
     * Does nothing by default, so the dialog stays open after confirm unless a subclass dismisses
     * it.
     */
    open fun onConfirm() {}

    open fun onCancel() = dismiss()

    @Composable
    open fun FragmentContent(paddingValues: PaddingValues) {
        // A null message shows as empty text, and a null confirmTitle gives the button an empty
        // title. A null cancelTitle leaves out the cancel button, and dismissing the dialog calls
        // dismiss.
        Dialogs.Confirmation(
            title = title,
            message = message.orEmpty(),
            confirmButton = Dialogs.Button(confirmTitle.orEmpty(), ::onConfirm),
            cancelButton = cancelTitle?.let { Dialogs.Button(it, ::onCancel) },
            onDismiss = ::dismiss
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { NovaTheme { FragmentContent(PaddingValues()) } }
        }
}
