/*
 * Extension helpers that add profile-screen models to an EpoxyController. Each helper constructs a
 * model and runs the caller's block with that model as the builder receiver to set its attributes.
 * It then adds the model to the controller, so models appear in the order the helpers are called.
 */
package net.zenvatra.novaplus.main.screens.profile.epoxy

import com.airbnb.epoxy.EpoxyController

/**
 * Because the helper is inline, the initializer lambda is copied into the caller, and no function
 * object is allocated for each added model.
 */
inline fun EpoxyController.addProfileItem(
    modelInitializer: ApiEnvironmentModelBuilder.() -> Unit
) {
    ApiEnvironmentModel2().apply { modelInitializer() }.addTo(this)
}

inline fun EpoxyController.addIconTextItem(
    iconRes: Int,
    textRes: Int,
    testId: Int,
    modelInitializer: ProfileItemModelBuilder.() -> Unit
) {
    ProfileItemModel(iconRes, textRes, testId).apply { modelInitializer() }.addTo(this)
}

inline fun EpoxyController.addProfileSection(
    modelInitializer: ProfileLinkModelBuilder.() -> Unit
) {
    ProfileLinkModel().apply { modelInitializer() }.addTo(this)
}

inline fun EpoxyController.addTestIdItem(
    testId: Int?,
    modelInitializer: ProfileTextModelBuilder.() -> Unit
) {
    // testId is passed through as given, including null, while addItem below uses the constructor
    // without it.
    SecondaryButtonModel(testId).apply { modelInitializer() }.addTo(this)
}

inline fun EpoxyController.addItem(
    modelInitializer: ProfileTextModelBuilder.() -> Unit
) {
    SecondaryButtonModel().apply { modelInitializer() }.addTo(this)
}

inline fun EpoxyController.addToggleItem(
    modelInitializer: UsernameModelBuilder.() -> Unit
) {
    UsernameModel().apply { modelInitializer() }.addTo(this)
}

inline fun EpoxyController.addRowItem(
    modelInitializer: VersionModelBuilder.() -> Unit
) {
    VersionModel().apply { modelInitializer() }.addTo(this)
}
