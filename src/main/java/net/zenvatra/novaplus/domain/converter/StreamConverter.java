/*
 * Declares a one-way mapping from the API stream model to the domain Stream.
 */
package net.zenvatra.novaplus.domain.converter;

import org.jetbrains.annotations.NotNull;

import net.zenvatra.novaplus.domain.Stream;
import net.zenvatra.novaplus.networking.model.ApiStream;

public interface StreamConverter {

  @NotNull Stream convert(@NotNull ApiStream apiStream);
}
