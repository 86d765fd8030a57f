package net.zenvatra.novaplus.domain.converter

import net.zenvatra.novaplus.database.model.AgeRatingEntity
import net.zenvatra.novaplus.domain.AgeRating
import net.zenvatra.novaplus.networking.model.response.ApiAgeRating

class AgeRatingConverter {

    fun toDbAgeRating(ageRating: AgeRating): AgeRatingEntity {
        return AgeRatingEntity(code = ageRating.code, name = ageRating.name)
    }

    fun fromApiAgeRating(apiAgeRating: ApiAgeRating): AgeRating {
        return AgeRating(code = apiAgeRating.code, name = apiAgeRating.name)
    }

    /**
     * Always builds an AgeRating. The nullable return type never yields null here.
     */
    fun fromDbAgeRating(ageRating: AgeRatingEntity): AgeRating? {
        return AgeRating(code = ageRating.code, name = ageRating.name)
    }
}
