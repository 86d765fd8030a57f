/*
 * Registers a Koin factory that builds a new AllowedCarriers of three carriers on each injection.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.login.domain.AllowedCarriers
import net.zenvatra.novaplus.login.domain.Carrier
import org.koin.core.module.Module

internal fun Module.declareLoginDependencies() {
    factory {
        AllowedCarriers(Carrier.ORANGE, Carrier.TELEKOM, Carrier.PARTNER)
    }
}
