package net.zenvatra.novaplus.main.model.repository

import net.zenvatra.novaplus.main.model.Device
import net.zenvatra.novaplus.main.model.DeviceActivation

/**
 * The devices signed in to the account.
 */
interface ChannelRepository {
    suspend fun unregisterDevice(deviceId: String)

    suspend fun getDevices(): List<Device>
}

/**
 * Signs a TV in with the code it shows.
 */
interface ContentRepository {
    suspend fun activateDevice(code: String): DeviceActivation
}
