package net.zenvatra.novaplus.main.screens.overview

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.c

// Uses the fragment as both owners of its view model.
class FragmentViewModelProvider(private val fragment: Fragment) : Function0<c> {
    /**
     * A new value is built on every call; nothing here caches it.
     */
    override fun invoke(): c {
        return c.b(fragment, fragment)
    }
}
