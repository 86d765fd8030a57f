/*
 * Gives Koin view model definitions as named function objects. Each one implements (Scope,
 * ParametersHolder) -> T, ignores the parameters and fills every constructor argument with
 * scope.get(), which resolves by the parameter's type. MainModule passes them as definition =.
 */
package net.zenvatra.novaplus.main.di

import net.zenvatra.novaplus.main.screens.favorites.FavoritesViewModel
import net.zenvatra.novaplus.main.screens.live.LiveViewModel
import net.zenvatra.novaplus.main.screens.search.SearchViewModel
import net.zenvatra.novaplus.main.screens.upcoming.UpcomingShowsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpcomingShowsViewModelDefinition : (Scope, ParametersHolder) -> UpcomingShowsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        UpcomingShowsViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}

/**
 * Marked internal, unlike the others, so only code in the same module can use it.
 */
internal object SearchViewModelDefinition : (Scope, ParametersHolder) -> SearchViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SearchViewModel(scope.get(), scope.get())
}

object FavoritesViewModelDefinition : (Scope, ParametersHolder) -> FavoritesViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FavoritesViewModel(scope.get())
}

object LiveViewModelDefinition : (Scope, ParametersHolder) -> LiveViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = LiveViewModel(scope.get(), scope.get())
}
