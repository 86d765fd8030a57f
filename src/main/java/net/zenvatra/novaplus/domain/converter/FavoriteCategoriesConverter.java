/*
 * Declares how a whole list of API favorite categories is folded into one domain
 * FavoriteCategories object.
 */
package net.zenvatra.novaplus.domain.converter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import net.zenvatra.novaplus.domain.FavoriteCategories;
import net.zenvatra.novaplus.networking.model.ApiFavoriteCategory;

public interface FavoriteCategoriesConverter {

  @NotNull FavoriteCategories convert(@NotNull List<ApiFavoriteCategory> apiCategories);
}
