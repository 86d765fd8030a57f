/*
 * Epoxy model for a settings row with a title from a string resource next to a switch; toggling
 * the switch and clicking the row both pass a Boolean to onChecked. The checked attribute is
 * written into the switch each time w1 runs.
 */
package net.zenvatra.novaplus.main.screens.profile.settings.epoxy

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import io.github.ackeecz.extensions.epoxy.c
import org.jetbrains.anko.sdk21.coroutines.onCheckedChange
import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.textResource

@EpoxyModelClass
open class SettingsSwitchModel(
    private val textRes: Int,
    private val onChecked: (Boolean) -> Unit
) : c<SettingsSwitchHolder>() {

    @EpoxyAttribute
    @JvmField var checked = false

    override fun SettingsSwitchHolder.w1() {
        titleView().textResource = textRes
        // Clearing the old listener first keeps setChecked below from firing it and sending
        // onChecked a change the user never made.
        switchView().setOnCheckedChangeListener(null)
        switchView().setChecked(checked)
        switchView().onCheckedChange { _, isChecked -> onChecked(isChecked) }

        // Clicking the row reports the inverted switch state instead of toggling it directly
        container().onClick { onChecked(!switchView().isChecked) }
    }

    override fun x1(parent: ViewGroup): SettingsSwitchHolder {
        return SettingsSwitchHolder(parent.context)
    }
}
