/*
 * Serves device operations for ChannelRepository through NovaApi: getDevices converts the fetched
 * response with DevicesConverter into a Device list, while unregisterDevice only forwards the id
 * to removeDevice.
 */
package net.zenvatra.novaplus.main.model.repository

import net.zenvatra.novaplus.main.model.Device
import net.zenvatra.novaplus.main.model.converter.DevicesConverter
import net.zenvatra.novaplus.networking.model.NovaApi

internal class DevicesRepositoryImpl(private val apiDescription: NovaApi,
                                     private val devicesResponseConverter: DevicesConverter) : ChannelRepository {
    /**
     * Any result of removeDevice is discarded, so callers learn of failure only through a thrown
     * exception.
     */
    override suspend fun unregisterDevice(deviceId: String) {
        apiDescription.removeDevice(deviceId)
    }

    override suspend fun getDevices(): List<Device> = devicesResponseConverter.convertDevices(apiDescription.getDevices())

}
