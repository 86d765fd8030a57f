/*
 * Koin wiring for feature flags: one device-backed data source and one provider, with the gates
 * built fresh for each injection.
 */
package net.zenvatra.novaplus.featureFlags.di

import net.zenvatra.novaplus.featureFlags.DebugFeatureFlagProvider
import net.zenvatra.novaplus.featureFlags.FeatureFlagGate
import net.zenvatra.novaplus.featureFlags.FeatureFlagsLocalDataSource
import net.zenvatra.novaplus.featureFlags.LocalFeatureFlagProvider
import net.zenvatra.novaplus.featureFlags.PartnerFeatureFlagCheck
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val featureFlagsModule = module {
    single { FeatureFlagsLocalDataSource(androidContext()) }
    // Every LocalFeatureFlagProvider lookup gets the same DebugFeatureFlagProvider, built from two
    // graph dependencies.
    single<LocalFeatureFlagProvider> { DebugFeatureFlagProvider(get(), get()) }
    factory { FeatureFlagGate(get()) }
    factory { PartnerFeatureFlagCheck(get()) }
}
