/*
 * Renders downloads as Epoxy rows: buildModels turns each Download into a PlayableDownloadModel,
 * passing in the constructor's three callbacks and the current edit mode, so an empty list yields
 * no rows.
 */
package net.zenvatra.novaplus.main.screens.downloads.show

import com.airbnb.epoxy.EpoxyController
import io.github.ackeecz.extensions.epoxy.a

import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.Download
import net.zenvatra.novaplus.main.screens.downloads.epoxy.PlayableDownloadModel

class ShowDownloadsController(
    private val onPlayClick: (Content) -> Unit,
    private val onRemoveClick: (Content) -> Unit,
    private val onRetryClick: (Content) -> Unit
) : EpoxyController() {

    var downloads: List<Download> by a(emptyList())
    var editMode: Boolean by a(false)

    override fun buildModels() {
        downloads.forEach { download ->
            PlayableDownloadModel().apply {
                // Each row's id is its content id, so these ids should not repeat within one
                // build.
                id(download.content.id)
                setDownload(download)
                setOnContentSelected(onPlayClick)
                // Long press triggers removal and dismissal triggers retry.
                setOnContentLongPressed(onRemoveClick)
                setOnContentDismissed(onRetryClick)
                // The qualified this reads the controller's editMode rather than resolving against
                // the model receiver of apply.
                setEditMode(this@ShowDownloadsController.editMode)
            }.addTo(this)
        }
    }
}
