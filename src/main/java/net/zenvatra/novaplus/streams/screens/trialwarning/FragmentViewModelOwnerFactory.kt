package net.zenvatra.novaplus.streams.screens.trialwarning

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

// Uses the fragment both as the view model store owner and as the saved state registry owner.
class FragmentViewModelOwnerFactory(val fragment: Fragment) : Function0<ViewModelOwner> {
    /**
     * Each call builds a new owner from the fragment; nothing is cached between calls.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
}
