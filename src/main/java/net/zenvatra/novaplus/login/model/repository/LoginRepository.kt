/*
 * Contract for loading the benefits listed on the onboarding screen.
 */
package net.zenvatra.novaplus.login.model.repository

import net.zenvatra.novaplus.domain.Benefit

interface LoginRepository {
    suspend fun fetchOnboardingBenefits(): List<Benefit>
}
