/*
 * Two receiver extensions: each creates a model, applies the caller's builder block to it, then
 * calls its K0 with the receiver.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.live

import com.airbnb.epoxy.w

inline fun w.liveSection(modelInitializer: LiveItemModelBuilder.() -> Unit) {
    LiveItemModel().apply(modelInitializer).K0(this)
}

inline fun w.liveProgress(
    modelInitializer: LiveSectionModelBuilder.() -> Unit
) {
    LiveSectionModel_().apply(modelInitializer).K0(this)
}
