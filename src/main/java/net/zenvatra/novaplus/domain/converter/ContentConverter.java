/*
 * Declares mappings for Content across three forms: API content is turned into domain Content,
 * which can be written to and read back from ContentEntity.
 */
package net.zenvatra.novaplus.domain.converter;

import org.jetbrains.annotations.NotNull;

import net.zenvatra.novaplus.database.model.ContentEntity;
import net.zenvatra.novaplus.domain.Content;
import net.zenvatra.novaplus.networking.model.ApiContent;

public interface ContentConverter {

  @NotNull ContentEntity toDbContent(@NotNull Content content);

  @NotNull Content fromDbContent(@NotNull ContentEntity dbContent);

  @NotNull Content fromApiContent(@NotNull ApiContent apiContent);
}
