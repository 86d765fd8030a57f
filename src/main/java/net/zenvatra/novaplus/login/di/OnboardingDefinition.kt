/*
 * Koin definition that builds an OnboardingNavigator around the Android Context held by the scope,
 * so Koin must have been started with an Android context.
 */
package net.zenvatra.novaplus.login.di

import net.zenvatra.novaplus.login.screens.onboarding.OnboardingNavigator
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object OnboardingDefinition : (Scope, DefinitionParameters) -> OnboardingNavigator {
    // Resolves the Android context registered with Koin
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        OnboardingNavigator(scope.androidContext())

}
