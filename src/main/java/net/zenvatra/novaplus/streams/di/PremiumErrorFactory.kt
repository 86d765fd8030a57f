/*
 * Supplies a Koin definition for the premium error view model, pulling its partner feature flag
 * check from the scope doing the resolving.
 */
package net.zenvatra.novaplus.streams.di

import net.zenvatra.novaplus.featureFlags.PartnerFeatureFlagCheck
import net.zenvatra.novaplus.streams.screens.errors.premium.PremiumErrorViewModel
import net.zenvatra.novaplus.streams.screens.errors.premium.PremiumErrorViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PremiumErrorFactory : (Scope, ParametersHolder) -> PremiumErrorViewModel {
    /**
     * Resolution fails if that scope has no definition for the flag check; the parameters holder
     * is never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PremiumErrorViewModel =
        PremiumErrorViewModelImpl(scope.get<PartnerFeatureFlagCheck>())
}
