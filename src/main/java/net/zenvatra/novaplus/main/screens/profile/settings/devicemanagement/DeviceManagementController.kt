/*
 * Turns a list of devices into Epoxy models: one HeaderModel first, then one DeviceModel per
 * device keyed by device.key, each given the delete callback supplied by the owner.
 */
package net.zenvatra.novaplus.main.screens.profile.settings.devicemanagement

import com.airbnb.epoxy.TypedEpoxyController
import devicemodels.DeviceModel
import devicemodels.HeaderModel
import net.zenvatra.novaplus.main.model.Device

class DeviceManagementController(
    private val onDeleteDeviceClick: (Device) -> Unit
) : TypedEpoxyController<List<Device>>() {
    override fun buildModels(devices: List<Device>?) {
        // A null list builds no models at all, not even the header.
        devices?.let {

            val header = HeaderModel()
            header.applyDefaultId()
            addInternal(header)
            header.addWithDebugValidation(this)
            devices.forEach { device ->
                val model = DeviceModel()
                model.id(device.key)
                model.device(device)
                model.onDeleteDeviceClick(onDeleteDeviceClick)
                addInternal(model)
                model.addWithDebugValidation(this)
            }
        }
    }
}
