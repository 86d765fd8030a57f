/*
 * Declares a mapping from one API season model to a domain EpisodeInfo value.
 */
package net.zenvatra.novaplus.domain.converter;

import org.jetbrains.annotations.NotNull;

import net.zenvatra.novaplus.domain.EpisodeInfo;
import net.zenvatra.novaplus.networking.model.ApiSeason;

public interface SeasonConverter {

  @NotNull EpisodeInfo convert(@NotNull ApiSeason apiSeason);
}
