/*
 * Inline EpoxyController helpers that each create a model, run the caller's builder lambda on it
 * and add it to the controller. The function names do not match the types they build; for example,
 * contentLabelModel creates a CarouselContentItemModel and metaModel creates a
 * GeneratedPlayableContentModel, so go by the type.
 */
package net.zenvatra.novaplus.base.screens.content

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.contentLabelModel(modelInitializer: CarouselContentItemModelBuilder.() -> Unit) {
    // The initializer runs fully before addTo, so every property it sets is already in place when
    // the model joins the controller.
    CarouselContentItemModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.descriptorModel(modelInitializer: CarouselFutureContentItemModelBuilder.() -> Unit) {
    CarouselFutureContentItemModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.posterModel(modelInitializer: ContentModelBuilder.() -> Unit) {
    ContentModel2().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.trailerModel(modelInitializer: ContentListModelBuilder.() -> Unit) {
    ContentListModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.metaModel(modelInitializer: PlayableContentModelBuilder.() -> Unit) {
    GeneratedPlayableContentModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.playableContentModel(modelInitializer: PlayableContentLargeModelBuilder.() -> Unit) {
    PlayableContentLargeModel2().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.playableContentItemModel(modelInitializer: PlayableContentListModelBuilder.() -> Unit) {
    GeneratedPlayableContentListModel().apply(modelInitializer).addTo(this)
}
