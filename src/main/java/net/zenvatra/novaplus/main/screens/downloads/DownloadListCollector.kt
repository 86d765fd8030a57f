/*
 * Receives each emitted list of downloaded asset types, rebuilds the fragment's tabs from it, and
 * then marks the layout as empty when the list has no entries.
 */
package net.zenvatra.novaplus.main.screens.downloads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadListCollector(
    private val scope: CoroutineScope,
    private val fragment: DownloadsFragment,
    private val layout: DownloadsLayout,
) : FlowCollector<List<DownloadedAssetTypeUi>> {
    override suspend fun emit(value: List<DownloadedAssetTypeUi>) {
        fragment.populateTabsOf(layout.getTabLayout(), value)
        layout.setEmpty(value.isEmpty())
    }
}
