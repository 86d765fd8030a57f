/*
 * Maps a device-activation API response to the DeviceActivation model, copying its six fields
 * positionally in the same order, with no defaults or validation.
 */
package net.zenvatra.novaplus.main.model.converter

import net.zenvatra.novaplus.main.model.DeviceActivation
import net.zenvatra.novaplus.networking.model.response.DeviceActivationResponse

class DeviceActivationConverter2 : DeviceActivationConverter {
    override fun convertDeviceActivation(apiResponse: DeviceActivationResponse) =
        DeviceActivation(
            apiResponse.deviceCode, apiResponse.userCode, apiResponse.verificationUrl,
            apiResponse.verificationUrlComplete, apiResponse.expiresIn, apiResponse.interval
        )
}
