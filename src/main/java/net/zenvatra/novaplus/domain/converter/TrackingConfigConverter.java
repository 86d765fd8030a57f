/*
 * Declares a mapping from the tracking config nested in the app init response to the domain
 * TrackingConfig.
 */
package net.zenvatra.novaplus.domain.converter;

import org.jetbrains.annotations.NotNull;

import net.zenvatra.novaplus.domain.TrackingConfig;
import net.zenvatra.novaplus.networking.model.response.AppInitResponse;

public interface TrackingConfigConverter {

  @NotNull TrackingConfig convert(@NotNull AppInitResponse.ApiTrackingConfig apiTrackingConfig);
}
