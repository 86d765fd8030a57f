/*
 * Declares a one-way, non-null mapping from the networking model ApiAdditionalData to the domain
 * AdditionalData2.
 */
package net.zenvatra.novaplus.domain.converter;

import org.jetbrains.annotations.NotNull;

import net.zenvatra.novaplus.domain.AdditionalData2;
import net.zenvatra.novaplus.networking.model.ApiAdditionalData;

public interface AdditionalDataConverter {

  @NotNull AdditionalData2 convert(@NotNull ApiAdditionalData apiAdditionalData);
}
