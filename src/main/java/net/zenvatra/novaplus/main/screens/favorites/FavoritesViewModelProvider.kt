/*
 * Resolves FavoritesViewModel through Koin's fragment extension, passing on the optional
 * qualifier, saved-state bundle supplier, owner supplier and parameter supplier unchanged.
 */
package net.zenvatra.novaplus.main.screens.favorites

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FavoritesViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> FavoritesViewModel {

    override fun invoke(): FavoritesViewModel {
        // The owner supplier picks the view model store, so repeated calls with the same owner
        // reuse one instance rather than creating new ones.
        return fragment.getViewModel(
            qualifier,
            state,
            owner,
            FavoritesViewModel::class,
            parameters
        )
    }

}
