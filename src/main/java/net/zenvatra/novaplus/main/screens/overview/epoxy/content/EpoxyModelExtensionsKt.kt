/*
 * Each builder creates a model, runs the caller's initializer on it and then adds it to the
 * receiving controller, so ids and fields must be set inside the initializer.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.content

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.buildContentSection(
    modelInitializer: ContentSectionModel.() -> Unit
) {
    ContentSectionModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.buildPlayContent(
    modelInitializer: ContentItemModel.() -> Unit,
) {
    ContentItemModel().apply(modelInitializer).addTo(this)
}
