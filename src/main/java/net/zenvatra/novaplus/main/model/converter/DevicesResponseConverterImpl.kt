/*
 * Converts a devices response into Device models, one per entry and in the same order; a null last
 * user stays null rather than becoming a LastUser.
 */
package net.zenvatra.novaplus.main.model.converter

import net.zenvatra.novaplus.main.model.Device
import net.zenvatra.novaplus.networking.model.response.DevicesResponse

class DevicesResponseConverterImpl : DevicesConverter {

    override fun convertDevices(devicesResponse: DevicesResponse): List<Device> =
        devicesResponse.devices.map { deviceResponse ->
            val lastUser = deviceResponse.lastUser
            Device(
                deviceResponse.id, deviceResponse.name, deviceResponse.isCurrent,
                lastUser?.let { Device.LastUser(it.id, it.name) }
            )
        }
}
