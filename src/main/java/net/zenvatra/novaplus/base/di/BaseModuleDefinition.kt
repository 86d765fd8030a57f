/*
 * Registers the app-wide shared dependencies in a Koin module. Invoking BaseModuleDefinition on a
 * Module runs defineModules, which binds each type as either a single or a factory. Each binding
 * lambda hands its Scope and ParametersHolder to a separate builder function or factory object,
 * and that builder constructs the instance.
 */
package net.zenvatra.novaplus.base.di

import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import net.zenvatra.novaplus.base.analytics.AnalyticsTracker
import net.zenvatra.novaplus.base.screens.fragment.observer.CompositeEventObserver
import net.zenvatra.novaplus.base.screens.fragment.observer.ErrorAndLogoutObserver
import net.zenvatra.novaplus.base.screens.fragment.observer.ErrorHandlingObserver
import net.zenvatra.novaplus.base.screens.fragment.observer.ProfileObserver
import net.zenvatra.novaplus.base.screens.fragment.observer.ScreenObserver
import net.zenvatra.novaplus.base.utils.ServerTimeProvider
import net.zenvatra.novaplus.base.utils.WebRouter
import net.zenvatra.novaplus.domain.analytics.AnalyticsEventMapper
import net.zenvatra.novaplus.domain.analytics.PlayerEventParamsBuilder
import org.koin.core.module.Module

/**
 * Definitions of app wide common dependencies
 */

object BaseModuleDefinition : Function1<Module, Unit> {
  override fun invoke(p1: Module): Unit = p1.defineModules()
}


internal fun Module.defineModules() {
    // A single is built once, on the first lookup, and then reused by all callers;
    // FirebaseAnalytics, AnalyticsTracker, WorkManager and ServerTimeProvider share this lifetime.
    single<FirebaseAnalytics> { firebaseAnalyticsDefinition(this, it) }
    factory<PlayerEventParamsBuilder> { playerEventParamsBuilderDefinition(this, it) }
    factory<AnalyticsEventMapper> { analyticsEventMapperDefinition(this, it) }
    single<AnalyticsTracker> { analyticsTrackerDefinition(this, it) }
    factory<WebRouter> { webRouterDefinition(this, it) }
    single<WorkManager> { workManagerDefinition(this, it) }
    // Observers are factories, so each lookup gets its own fresh instance instead of sharing state
    // with other screens.
    factory<ErrorHandlingObserver> { errorHandlingObserverDefinition(this, it) }
    // These two come from factory objects that resolve their collaborators from the same
    // requesting scope.
    factory<ScreenObserver> { NavObserverFactory(this, it) }
    factory<ProfileObserver> { RepoObserverFactory(this, it) }
    factory<ErrorAndLogoutObserver> { errorAndLogoutObserverDefinition(this, it) }
    factory<CompositeEventObserver> { compositeEventObserverDefinition(this, it) }
    single<ServerTimeProvider> { serverTimeProviderDefinition(this, it) }
}
