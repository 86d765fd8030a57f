/*
 * DSL helpers for EpoxyController builds: each one creates a fresh generated model, lets the
 * caller configure it through the lambda, then adds it to the receiving controller.
 */
package net.zenvatra.novaplus.main.screens.search.epoxy

import com.airbnb.epoxy.EpoxyController

/**
 * Each call adds exactly one model, so calling it twice in one build adds two models that need
 * distinct ids.
 */
inline fun EpoxyController.emptySearchModel(modelInitializer: EmptySearchModelBuilder.() -> Unit) {
    EmptySearchModel_()
        .apply(modelInitializer)
        .addTo(this)
}

inline fun EpoxyController.searchSuggestionModel(modelInitializer: TextViewModelBuilder.() -> Unit) {
    SearchSuggestionModel_()
        .apply(modelInitializer)
        .addTo(this)
}

inline fun EpoxyController.searchSuggestionsModel(modelInitializer: SearchSuggestionsModelBuilder.() -> Unit) {
    SearchSuggestionsModel_()
        .apply(modelInitializer)
        .addTo(this)
}

inline fun EpoxyController.suggestionsTitleModel(modelInitializer: SearchSuggestionsTitleModelBuilder.() -> Unit) {
    SearchSuggestionsTitleModel_()
        .apply(modelInitializer)
        .addTo(this)
}
