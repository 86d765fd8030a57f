/*
 * Turns one networking DevicesResponse into a List of main-model Device values, with the argument
 * and the returned list both annotated not null.
 */
package net.zenvatra.novaplus.main.model.converter;

import java.util.List;

import net.zenvatra.novaplus.main.model.Device;
import net.zenvatra.novaplus.networking.model.response.DevicesResponse;

import org.jetbrains.annotations.NotNull;

public interface DevicesConverter {

    @NotNull
    List<Device> convertDevices(@NotNull DevicesResponse devicesResponse);

}
