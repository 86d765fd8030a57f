/*
 * Declares a one-way mapping from the API custom field model to the domain CustomField.
 */
package net.zenvatra.novaplus.domain.converter;

import org.jetbrains.annotations.NotNull;

import net.zenvatra.novaplus.domain.CustomField;
import net.zenvatra.novaplus.networking.model.ApiCustomField;

public interface CustomFieldConverter {

  @NotNull CustomField convert(@NotNull ApiCustomField apiCustomField);
}
