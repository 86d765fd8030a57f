/*
 * Resolves a ConsentRequester from the Koin container reached through the given component.
 */
package net.zenvatra.novaplus.main.screens

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.main.model.consent.ConsentRequester
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier picks the unqualified definition, and Koin's get throws when no definition
 * matches instead of returning null.
 */
internal fun ConsentManagerInjector(component: ComponentCallbacks,
                                    qualifier: Qualifier? = null,
                                    parameters: ParametersDefinition? = null) =
    component.getKoin().get<ConsentRequester>(qualifier, parameters)
