/*
 * Activates a device with a code: the NovaApi activateDevice response is passed through
 * DeviceActivationConverter, and the resulting DeviceActivation is returned to ContentRepository
 * callers, with any failure from either call propagating unchanged.
 */
package net.zenvatra.novaplus.main.model.repository

import net.zenvatra.novaplus.main.model.DeviceActivation
import net.zenvatra.novaplus.main.model.converter.DeviceActivationConverter
import net.zenvatra.novaplus.networking.model.NovaApi

internal class DeviceActivationRepositoryImpl(private val apiDescription: NovaApi,
                                              private val deviceActivationConverter: DeviceActivationConverter) : ContentRepository {

    override suspend fun activateDevice(code: String): DeviceActivation {
        return deviceActivationConverter.convertDeviceActivation(apiDescription.activateDevice(code))
    }

}
