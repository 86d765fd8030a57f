/*
 * Converts age ratings between the API, domain and database models. The database model keeps the
 * domain code in label and the name in icon, so writing a rating and reading it back restores both
 * fields.
 */
package net.zenvatra.novaplus.domain.converter

import net.zenvatra.novaplus.database.model.AgeRating2
import net.zenvatra.novaplus.domain.AgeRating
import net.zenvatra.novaplus.networking.model.response.ApiAgeRating

class AgeRatingConverter {

    fun toDbAgeRating(ageRating: AgeRating): AgeRating2 {
        return AgeRating2(label = ageRating.code, icon = ageRating.name)
    }

    fun fromApiAgeRating(apiAgeRating: ApiAgeRating): AgeRating {
        return AgeRating(code = apiAgeRating.code, name = apiAgeRating.name)
    }

    fun fromDbAgeRating(ageRating: AgeRating2): AgeRating? {
        // A null label or icon reads back as an empty string.
        return AgeRating(code = ageRating.label ?: "", name = ageRating.icon ?: "")
    }
}
