/*
 * Extension functions that let an EpoxyController build a settings dropdown or switch row from a
 * resource id and callback, customize it through a builder lambda, then add it.
 */
package net.zenvatra.novaplus.main.screens.profile.settings.epoxy

import com.airbnb.epoxy.EpoxyController

fun EpoxyController.addDropdown(
    titleTextRes: Int,
    onDropdownClicked: () -> Unit,
    modelInitializer: SettingsDropdownModelBuilder.() -> Unit
) {
    // The initializer runs inside apply before addTo, so whatever it sets is already on the model
    // when the controller receives it.
    SettingsDropdownModel(titleTextRes, onDropdownClicked)
        .apply { modelInitializer() }
        .addTo(this)
}

fun EpoxyController.addSwitch(
    textRes: Int,
    onChecked: (Boolean) -> Unit,
    modelInitializer: SettingsSwitchModelBuilder.() -> Unit
) {
    SettingsSwitchModel2(
        textRes,
        onChecked
    )
        .apply { modelInitializer() }
        .addTo(this)
}
