/*
 * Supplies a Koin definition for the trial warning view model, pulling its partner feature flag
 * check from the scope doing the resolving.
 */
package net.zenvatra.novaplus.streams.di

import net.zenvatra.novaplus.featureFlags.PartnerFeatureFlagCheck
import net.zenvatra.novaplus.streams.screens.errors.trialwarning.TrialWarningViewModel
import net.zenvatra.novaplus.streams.screens.errors.trialwarning.TrialWarningViewModelImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrialWarningFactory : (Scope, ParametersHolder) -> TrialWarningViewModel {
    /**
     * Resolution fails if that scope has no definition for the flag check; the parameters holder
     * is never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrialWarningViewModel =
        TrialWarningViewModelImpl(scope.get<PartnerFeatureFlagCheck>())
}
