/*
 * Resolves a NavigationHandler from the component's Koin container.
 */
package net.zenvatra.novaplus.main.screens

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.navigation.NavigationHandler
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Throws Koin's missing-definition error if no NavigationHandler binding matches the qualifier.
 */
internal fun NavigationRouterInjector(
    component: ComponentCallbacks,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
): NavigationHandler = component.getKoin().get(qualifier, parameters)
