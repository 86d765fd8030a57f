/*
 * Declares the mapping from a networking DeviceActivationResponse to the main-model
 * DeviceActivation, with both the argument and the result annotated as never null.
 */
package net.zenvatra.novaplus.main.model.converter;

import net.zenvatra.novaplus.main.model.DeviceActivation;
import net.zenvatra.novaplus.networking.model.response.DeviceActivationResponse;

import org.jetbrains.annotations.NotNull;

public interface DeviceActivationConverter {

    @NotNull
    DeviceActivation convertDeviceActivation(@NotNull DeviceActivationResponse apiResponse);

}
