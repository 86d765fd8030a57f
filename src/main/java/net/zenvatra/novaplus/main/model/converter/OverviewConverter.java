/*
 * Maps networking overview data to main-model content. A whole OverviewResponse becomes
 * ContentModels, and a single response Section becomes one ContentModels.OverviewSection; all
 * arguments and results are annotated not null.
 */
package net.zenvatra.novaplus.main.model.converter;

import net.zenvatra.novaplus.main.model.ContentModels;
import net.zenvatra.novaplus.networking.model.response.OverviewResponse;

import org.jetbrains.annotations.NotNull;

public interface OverviewConverter {

    @NotNull
    ContentModels convertOverview(@NotNull OverviewResponse overviewResponse);

    @NotNull
    ContentModels.OverviewSection convertSection(@NotNull OverviewResponse.Section apiSection);

}
