/*
 * Resolves a NavigationController through the Koin container of the given component.
 */
package net.zenvatra.novaplus.main.screens

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.navigation.NavigationController
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Whether repeated calls share one instance depends on how the controller's Koin definition is
 * declared.
 */
internal fun NavigationHostInjector(
    component: ComponentCallbacks,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
): NavigationController = component.getKoin().get(qualifier, parameters)
