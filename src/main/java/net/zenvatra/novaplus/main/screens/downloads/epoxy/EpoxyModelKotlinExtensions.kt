/*
 * Three inline extensions let an EpoxyController add download-screen models in builder style: each
 * creates a fresh model, applies the given lambda to configure it, then adds that model to the
 * controller.
 */
package net.zenvatra.novaplus.main.screens.downloads.epoxy

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.addItemModel(modelInitializer: DownloadModelBuilder.() -> Unit) {
    DownloadModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.addGroupModel(modelInitializer: DownloadsUsedSpaceModelBuilder.() -> Unit) {
    DownloadsUsedSpaceModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.addLabelModel(modelInitializer: PlayableDownloadModelBuilder.() -> Unit) {
    PlayableDownloadModel().apply(modelInitializer).addTo(this)
}
