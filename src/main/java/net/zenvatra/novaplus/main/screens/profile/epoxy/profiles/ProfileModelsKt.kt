package net.zenvatra.novaplus.main.screens.profile.epoxy.profiles

import com.airbnb.epoxy.EpoxyController as w

/**
 * The whole initializer runs before K0 is called, so every attribute it sets is already in place.
 */
inline fun w.buildUserProfileModel(modelInitializer: UserProfileModelBuilder.() -> Unit) {
	UserProfileModel().apply(modelInitializer).addTo(this@buildUserProfileModel)
}

inline fun w.buildAddProfileModel(modelInitializer: AddProfileModelBuilder.() -> Unit) {
	AddProfileModel().apply(modelInitializer).addTo(this@buildAddProfileModel)
}
inline fun w.buildProfileListModel(modelInitializer: ProfileListModelBuilder.() -> Unit) {
	UserProfilesSectionModel2().apply(modelInitializer).addTo(this@buildProfileListModel)
}
