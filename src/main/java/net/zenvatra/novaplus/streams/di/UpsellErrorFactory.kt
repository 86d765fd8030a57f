/*
 * Supplies a Koin definition for the upsell error view model, pulling its subscription data source
 * from the scope doing the resolving.
 */
package net.zenvatra.novaplus.streams.di

import net.zenvatra.novaplus.streams.screens.errors.upsell.UpsellErrorViewModel
import net.zenvatra.novaplus.streams.screens.errors.upsell.UpsellErrorViewModelImpl
import net.zenvatra.novaplus.user.model.repository.subscription.SubscriptionDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpsellErrorFactory : (Scope, ParametersHolder) -> UpsellErrorViewModel {
    /**
     * Resolution fails if that scope has no definition for the data source; the parameters holder
     * is never read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpsellErrorViewModel =
        UpsellErrorViewModelImpl(scope.get<SubscriptionDataSource>())
}
