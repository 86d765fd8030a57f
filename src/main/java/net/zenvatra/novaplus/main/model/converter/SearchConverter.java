/*
 * Builds a main-model SearchResult from a networking SearchResponse plus a query string, with both
 * inputs and the result annotated not null.
 */
package net.zenvatra.novaplus.main.model.converter;

import net.zenvatra.novaplus.main.model.SearchResult;
import net.zenvatra.novaplus.networking.model.response.SearchResponse;

import org.jetbrains.annotations.NotNull;

public interface SearchConverter {

    @NotNull
    SearchResult convertSearch(@NotNull SearchResponse searchResponse, @NotNull String query);

}
