/*
 * Base class for bottom sheet dialogs whose body is Compose content that subclasses provide
 * through content(). That content is drawn inside NovaTheme on a Surface with 16 dp rounded top
 * corners and the theme's bottom sheet color. onCreateDialog registers a show listener, and
 * handleDialogShow runs only when the dialog is displayed.
 */
package net.zenvatra.novaplus.base.screens.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.zenvatra.novaplus.base.screens.compose.styles.NovaTheme

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    @Composable
    protected abstract fun content()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The container change waits until the dialog is shown, so the sheet's view tree exists
        // when handleDialogShow looks up the container.
        dialog.setOnShowListener {
            handleDialogShow(dialog)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = requireContext()
        return ComposeView(context).apply {
            // The composition is disposed when the view leaves the window or is released from a
            // pooling container.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                NovaTheme {
                    Surface(
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp,
                        ),
                        color = NovaTheme.colors.bottomSheetBackground,
                    ) {
                        content()
                    }
                }
            }
        }
    }

    // Makes the default bottom sheet container transparent so the rounded surface shows through
    protected open fun handleDialogShow(dialog: Dialog) {
        // The cast throws if the container is missing or is not a FrameLayout.
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }
}
