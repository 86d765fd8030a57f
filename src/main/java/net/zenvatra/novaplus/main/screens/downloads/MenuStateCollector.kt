/*
 * Applies each edit-state emission to the options menu and then to the fragment's controller,
 * switching the edit item's icon between ic_done in edit mode and ic_edit otherwise.
 */
package net.zenvatra.novaplus.main.screens.downloads

import android.view.Menu
import io.github.ackeecz.extensions.android.d
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import net.zenvatra.novaplus.main.R

internal class MenuStateCollector(
    private val scope: CoroutineScope,
    private val menu: Menu,
    private val fragment: DownloadsFragment,
) : FlowCollector<DownloadsViewModel.EditState> {
    override suspend fun emit(value: DownloadsViewModel.EditState) {
        with(value) {
            // If the menu has no action_edit item, the icon and visibility steps are skipped, but
            // the controller below is still updated.
            menu.findItem(R.id.action_edit)?.run {
                icon = if (isEditMode) {
                    d.g(fragment.requireContext(), R.drawable.ic_done)
                } else {
                    d.g(fragment.requireContext(), R.drawable.ic_edit)
                }
                // The edit action is only offered when there is something to edit.
                isVisible = items.isNotEmpty()
            }
            fragment.controller.setEditMode(isEditMode)
        }
    }
}
