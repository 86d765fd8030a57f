/*
 * Loads onboarding benefits from the NovaApi app-init response and turns each raw entry into a
 * domain Benefit through BenefitConverter.
 */
package net.zenvatra.novaplus.login.model.repository

import net.zenvatra.novaplus.domain.Benefit
import net.zenvatra.novaplus.login.model.converter.BenefitConverter
import net.zenvatra.novaplus.networking.model.NovaApi

class OnboardingRepositoryImpl(
    private val apiDescription: NovaApi,
    private val onboardingConverter: BenefitConverter
) : LoginRepository {
    override suspend fun fetchOnboardingBenefits(): List<Benefit> {
        // A null benefits list yields an empty result rather than null.
        return apiDescription.appInit().benefits?.map { onboardingConverter.convert(it) } ?: emptyList()
    }

}
