/*
 * Resolves a PlayerDelegateForwarder from the given component's Koin container at the moment of
 * the call.
 */
package net.zenvatra.novaplus.main.screens

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.playerdelegate.PlayerDelegateForwarder
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Unlike a lazy inject, every call performs a new lookup.
 */
internal fun PlayerDelegateInjector(
    component: ComponentCallbacks,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
) = component.getKoin().get<PlayerDelegateForwarder>(qualifier, parameters)
