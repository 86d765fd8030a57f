/*
 * Converts a networking UpcomingShowsResponse into a list of main-model UpcomingShow items, with
 * the response and the returned list annotated not null.
 */
package net.zenvatra.novaplus.main.model.converter;

import java.util.List;

import net.zenvatra.novaplus.main.model.UpcomingShow;
import net.zenvatra.novaplus.networking.model.response.UpcomingShowsResponse;

import org.jetbrains.annotations.NotNull;

public interface UpcomingShowsConverter {

    @NotNull
    List<UpcomingShow> convertUpcomingShows(@NotNull UpcomingShowsResponse upcomingShowsResponse);

}
