package net.zenvatra.novaplus.main.screens.downloads

import com.airbnb.epoxy.EpoxyController
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.domain.Download
import net.zenvatra.novaplus.main.screens.downloads.epoxy.addGroupModel
import net.zenvatra.novaplus.main.screens.downloads.epoxy.addItemModel

/**
 * The downloads of the tab, with the space they take under them. A show's row opens its
 * downloads (onItemClick), any other plays (onPlayClick); in edit mode a row's remove button asks
 * what to do with it (onMoreClick); a download that stopped is retried (onRetryClick).
 */
class DownloadsController(
    private val onItemClick: (Content) -> Unit,
    private val onPlayClick: (Content) -> Unit,
    private val onRetryClick: (Content) -> Unit,
    private val onMoreClick: (Content) -> Unit,
) : EpoxyController() {

    private var downloads = emptyList<Download>()
    private var downloadsSize = 0L
    private var editMode = false

    fun setDownloads(downloads: List<Download>) {
        this.downloads = downloads
        requestModelBuild()
    }

    fun setDownloadsSize(size: Long) {
        downloadsSize = size
        requestModelBuild()
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        requestModelBuild()
    }

    override fun buildModels() {
        downloads.forEach { download ->
            addItemModel {
                id(download.content.id)
                setDownload(download)
                setEditMode(editMode)
                setOnClickListener(if (download.content.type == ContentType.TV_SHOW) onItemClick else onPlayClick)
                setOnRemoveListener(onMoreClick)
                setOnRetryListener(onRetryClick)
            }
        }
        if (downloads.isNotEmpty()) {
            addGroupModel {
                id("usedSpace")
                setUsedSpace(downloadsSize)
            }
        }
    }
}
