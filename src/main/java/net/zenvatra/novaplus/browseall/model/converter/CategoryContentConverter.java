/*
 * Contract for turning a networking CategoryContentResponse into the browse-all CategoryContent
 * model, with both the input and the result marked non-null.
 */
package net.zenvatra.novaplus.browseall.model.converter;

import net.zenvatra.novaplus.browseall.model.CategoryContent;
import net.zenvatra.novaplus.networking.model.response.CategoryContentResponse;

import org.jetbrains.annotations.NotNull;

public interface CategoryContentConverter {
    @NotNull
    CategoryContent toCategoryContent(@NotNull CategoryContentResponse categoryContentResponse);
}
