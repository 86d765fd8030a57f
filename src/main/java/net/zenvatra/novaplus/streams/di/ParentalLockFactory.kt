/*
 * Supplies a Koin definition that fills the parental lock type with a newly built view model,
 * taking nothing from the scope or parameters.
 */
package net.zenvatra.novaplus.streams.di

import net.zenvatra.novaplus.streams.screens.errors.parentallock.ParentalLock
import net.zenvatra.novaplus.streams.screens.errors.parentallock.ParentalLockViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ParentalLockFactory : (Scope, ParametersHolder) -> ParentalLock {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ParentalLock {
        return ParentalLockViewModel()
    }
}
