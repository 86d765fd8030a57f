/*
 * Translates profile activations between the database row and the domain entry, copying the
 * profile id and carrying the pin across as passCode.
 */
package net.zenvatra.novaplus.profiles.data.datasource.converter

import net.zenvatra.novaplus.database.model.profiles.UserProfileActivation
import net.zenvatra.novaplus.domain.profiles.ProfileEntry

class ProfileActivationConverter {
    fun toDomainActivation(dbUserProfileActivation: UserProfileActivation): ProfileEntry {
        return ProfileEntry(
            profileId = dbUserProfileActivation.profileId,
            passCode = dbUserProfileActivation.pin,
        )
    }

    fun toDatabaseActivation(activation: ProfileEntry): UserProfileActivation {
        return UserProfileActivation(
            profileId = activation.profileId,
            pin = activation.passCode,
        )
    }
}
