/*
 * Renders a two-row settings list from a SettingsData snapshot: a Wi-Fi-only downloads switch and
 * a download quality dropdown. Taps go out through the constructor callbacks, and rows change only
 * when new data is set.
 */
package net.zenvatra.novaplus.main.screens.profile.settings

import com.airbnb.epoxy.TypedEpoxyController
import net.zenvatra.novaplus.domain.NetworkRestriction
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.screens.profile.settings.epoxy.SettingsDropdownModel
import net.zenvatra.novaplus.main.screens.profile.settings.epoxy.SettingsSwitchModel2

class SettingsController(
    private val onWiFiOnlyToggleChange: (NetworkRestriction) -> Unit,
    private val onQualityDropdownClicked: () -> Unit
) : TypedEpoxyController<SettingsData>() {

    override fun buildModels(data: SettingsData) {
        // Checking the switch reports UNMETERED and unchecking reports NONE.
        SettingsSwitchModel2(
            R.string.settings_downloads_wifi_only,
            { isChecked: Boolean ->
                onWiFiOnlyToggleChange(if (isChecked) NetworkRestriction.UNMETERED else NetworkRestriction.NONE)
            },
            0
        ).apply {
            // Fixed ids let Epoxy match rows between rebuilds.
            id("switch-downloads-wifi-only")
            // Any restriction other than UNMETERED shows the switch off.
            setChecked(data.networkRestriction == NetworkRestriction.UNMETERED)
        }.addTo(this)

        SettingsDropdownModel(
            R.string.settings_downloads_quality,
            { onQualityDropdownClicked() },
            0
        ).apply {
            id("dropdown-downloads-quality")
            setCurrentQuality(data.quality)
        }.addTo(this)
    }

}
