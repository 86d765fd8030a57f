package net.zenvatra.novaplus.main.screens.overview.epoxy.watching

import com.airbnb.epoxy.w

/**
 * DSL-like functions for concrete Epoxy model classes (generated). Helps with type safety so
 * there won't be any class cast exceptions during view creation and initial binding.
 */
inline fun w.watchingSection(modelInitializer: WatchingItemModelBuilder.() -> Unit) {
    // The initializer runs on the new model before addTo, so every attribute it sets is in place
    // when the model joins this controller.
    WatchingItemModel()
        .apply(modelInitializer)
        .addTo(this)
}

inline fun w.watchingItem(modelInitializer: WatchingSectionModelBuilder.() -> Unit) {
    WatchingSectionModel2()
        .apply(modelInitializer)
        .addTo(this)
}
