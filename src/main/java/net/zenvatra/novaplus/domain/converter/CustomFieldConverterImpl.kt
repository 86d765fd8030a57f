/*
 * Converts a network custom field into the domain CustomField, with a missing name or value
 * becoming an empty string.
 */
package net.zenvatra.novaplus.domain.converter

import net.zenvatra.novaplus.domain.CustomField
import net.zenvatra.novaplus.networking.model.ApiCustomField

internal class CustomFieldConverterImpl : CustomFieldConverter {
    override fun convert(apiCustomField: ApiCustomField): CustomField = CustomField(
        name = apiCustomField.name.orEmpty(),
        value = apiCustomField.value.orEmpty()
    )
}
