package net.zenvatra.novaplus.base.di

import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import net.zenvatra.novaplus.base.analytics.AnalyticsTracker
import net.zenvatra.novaplus.base.analytics.FirebaseAnalyticsTracker
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.base.screens.fragment.observer.ErrorAndLogoutObserver
import net.zenvatra.novaplus.base.screens.fragment.observer.ErrorHandlingObserver
import net.zenvatra.novaplus.base.utils.PlayerErrorPreviewIndex
import net.zenvatra.novaplus.base.utils.ServerTimeProvider
import net.zenvatra.novaplus.base.utils.WebRouter
import net.zenvatra.novaplus.domain.analytics.AnalyticsEventMapper
import net.zenvatra.novaplus.domain.analytics.PlayerEventParamsBuilder
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val baseModule: Module = module(moduleDeclaration = BaseModuleDefinition)

internal fun firebaseAnalyticsDefinition(scope: Scope, parameters: ParametersHolder): FirebaseAnalytics =
    FirebaseAnalytics.getInstance(scope.androidContext())

internal fun playerEventParamsBuilderDefinition(scope: Scope, parameters: ParametersHolder) = PlayerEventParamsBuilder()

internal fun analyticsEventMapperDefinition(scope: Scope, parameters: ParametersHolder) = AnalyticsEventMapper(scope.get())

internal fun analyticsTrackerDefinition(scope: Scope, parameters: ParametersHolder): AnalyticsTracker =
    FirebaseAnalyticsTracker(scope.get(), scope.get())

internal fun webRouterDefinition(scope: Scope, parameters: ParametersHolder): WebRouter = PlayerErrorPreviewIndex()

internal fun workManagerDefinition(scope: Scope, parameters: ParametersHolder): WorkManager =
    WorkManager.getInstance(scope.androidContext())

internal fun errorHandlingObserverDefinition(scope: Scope, parameters: ParametersHolder) =
    ErrorHandlingObserver(scope.get(), scope.get())

internal fun errorAndLogoutObserverDefinition(scope: Scope, parameters: ParametersHolder) =
    ErrorAndLogoutObserver(scope.get(), scope.get())

internal fun compositeEventObserverDefinition(scope: Scope, parameters: ParametersHolder) =
    CompositeEventObserver(scope.get(), scope.get(), scope.get())

internal fun serverTimeProviderDefinition(scope: Scope, parameters: ParametersHolder) = ServerTimeProvider()
