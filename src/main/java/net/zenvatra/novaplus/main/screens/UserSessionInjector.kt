/*
 * Resolves an AppReviewManager from the component's Koin container, with an optional qualifier and
 * parameters.
 */
package net.zenvatra.novaplus.main.screens

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.user.AppReviewManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Any ComponentCallbacks, such as an activity or the application, can supply the container.
 */
internal fun UserSessionInjector(
    component: ComponentCallbacks,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
): AppReviewManager = component.getKoin().get<AppReviewManager>(qualifier, parameters)
