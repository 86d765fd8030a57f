/*
 * Builds a Koin view model owner that uses the same fragment as store owner and saved-state
 * registry owner.
 */
package net.zenvatra.novaplus.main.screens.favorites

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FavoritesViewModelOwnerProvider(
    private val fragment: Fragment
) : () -> ViewModelOwner {

    override fun invoke() = ViewModelOwner.from(fragment, fragment)
}
