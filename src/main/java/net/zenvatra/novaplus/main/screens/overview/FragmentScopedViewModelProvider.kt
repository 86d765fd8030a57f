/*
 * Produces the overview screen's ViewModel on demand by forwarding the fragment, qualifier, owner
 * and factory suppliers, and parameters to a Koin extension call.
 */
package net.zenvatra.novaplus.main.screens.overview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.core.qualifier.Qualifier

// Resolves the OverviewViewModel for the fragment through Koin.
class FragmentScopedViewModelProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val owner: Function0<*>?,
	private val ownerFactory: Function0<*>?,
	private val parameters: Function0<*>?) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // OverviewViewModel::class fixes the requested type, and the result is returned as a plain
        // ViewModel.
        return org.koin.androidx.viewmodel.ext.android.b.b(
            fragment, qualifier, owner, ownerFactory,
            OverviewViewModel::class, parameters)
    }
}
