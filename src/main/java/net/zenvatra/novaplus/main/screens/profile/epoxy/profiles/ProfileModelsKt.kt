/*
 * Controller extensions: each builder creates a fresh model, applies the caller's configuration
 * lambda to it, then adds it to the receiving EpoxyController.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy.profiles

import com.airbnb.epoxy.EpoxyController

inline fun EpoxyController.buildUserProfileModel(modelInitializer: UserProfileModelBuilder.() -> Unit) {
	UserProfileModel().apply(modelInitializer).addTo(this@buildUserProfileModel)
}

inline fun EpoxyController.buildAddProfileModel(modelInitializer: AddProfileModelBuilder.() -> Unit) {
	AddProfileModel().apply(modelInitializer).addTo(this@buildAddProfileModel)
}
/**
 * ProfileListModelBuilder configures a UserProfilesSectionModel2 here, so this builder's name does
 * not match the model class it adds.
 */
inline fun EpoxyController.buildProfileListModel(modelInitializer: ProfileListModelBuilder.() -> Unit) {
	UserProfilesSectionModel2().apply(modelInitializer).addTo(this@buildProfileListModel)
}
