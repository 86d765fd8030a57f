/*
 * Resolves a NavigationRouter from the component's Koin container, passing the optional qualifier
 * and parameters straight through.
 */
package net.zenvatra.novaplus.main.screens

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.navigation.NavigationRouter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The expression body's type comes from the explicit type argument given to get.
 */
internal fun NavigationEventInjector(component: ComponentCallbacks,
                                     qualifier: Qualifier? = null,
                                     parameters: ParametersDefinition? = null)
        = component.getKoin().get<NavigationRouter>(qualifier, parameters)
