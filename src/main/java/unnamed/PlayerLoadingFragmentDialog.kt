/*
 * Shows a full-screen loader with a close icon as a dialog while the player is being opened.
 * Tapping the icon tells the parent fragment manager that opening was cancelled, then dismisses
 * the dialog.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.zenvatra.novaplus.base.screens.compose.components.AppBars
import net.zenvatra.novaplus.base.screens.compose.components.Loaders
import net.zenvatra.novaplus.base.screens.fragment.BaseDialogFragment
import net.zenvatra.novaplus.domain.player.OpenPlayerNavigationEvent
import net.zenvatra.novaplus.domain.player.toBundle

class PlayerLoadingFragmentDialog : BaseDialogFragment() {

    @Composable
    override fun FragmentContent(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = Alignment.TopCenter
        ) {
            // Box draws its children in order, so the loader is declared first and the navigation
            // icon stays on top of it and clickable.
            Loaders.LoaderOverlay()

            AppBars.NavigationIcon(onIconClick = ::closeDialog, modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 19.dp))
        }
    }

    private fun closeDialog() {
        // The cancel event is posted before dismissing, while the fragment is still attached to
        // its parent fragment manager.
        postOpenPlayerResult(OpenPlayerNavigationEvent.CancelOpening)
        dismiss()
    }

    private fun postOpenPlayerResult(openPlayerNavigationEvent: OpenPlayerNavigationEvent) {
        // Listeners registered on the parent fragment manager under this key receive the event as
        // a Bundle.
        parentFragmentManager.setFragmentResult("OpenPlayerNavigationResult", openPlayerNavigationEvent.toBundle())
    }
}
