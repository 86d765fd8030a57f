/*
 * Builds a Koin ViewModelOwner on each call, using the one fragment as both the view model store
 * owner and the saved-state registry owner.
 */
package net.zenvatra.novaplus.main.screens.profile

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class FragmentViewModelOwnerFactory(private val fragment: Fragment) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.Companion.from(fragment, fragment)
    }
}
