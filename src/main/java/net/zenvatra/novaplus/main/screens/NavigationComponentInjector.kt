/*
 * Resolves a ConsentRepository from the component's Koin container, where the return type alone
 * selects the definition.
 */
package net.zenvatra.novaplus.main.screens

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.navigation.ConsentRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The optional parameters are handed to the matching definition when Koin builds the instance.
 */
internal fun NavigationComponentInjector(
    component: ComponentCallbacks,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
): ConsentRepository = component.getKoin().get(qualifier, parameters)
