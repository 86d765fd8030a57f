/*
 * Inline shortcuts that each create one generated Epoxy model, run the caller's builder block on
 * it and add it to the receiving controller. Models appear in the order these calls are made.
 */
package net.zenvatra.novaplus.main.screens.overview.epoxy.common

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.addSection(modelInitializer: ButtonModelBuilder.() -> Unit) {
    ButtonModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.addButton(modelInitializer: MoreButtonModelBuilder.() -> Unit) {
    MoreButtonModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.addHeader(modelInitializer: SpaceModelBuilder.() -> Unit) {
    SpaceModel_().apply(modelInitializer).addTo(this)
}

/**
 * Passes testId, which may be null, with 0 to the TitleModel_ constructor, while addItem below
 * uses the no-argument constructor.
 */
inline fun EpoxyController.addItemWithTestId(
    testId: Int?,
    modelInitializer: TextViewModelBuilder.() -> Unit
) {
    TitleModel_(testId, 0).apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.addItem(modelInitializer: TextViewModelBuilder.() -> Unit) {
    TitleModel_().apply(modelInitializer).addTo(this)
}
