/*
 * Resolves the fragment's ProfileViewModel through Koin when invoked and returns it typed as a
 * plain ViewModel, so it fits a Function0<ViewModel> producer.
 */
package net.zenvatra.novaplus.main.screens.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The owner producer decides which ViewModelStore keeps the instance, so repeated calls
        // against the same owner and qualifier yield the same view model. The extras and parameter
        // producers may be null.
        val vm = fragment.getViewModel<ProfileViewModel>(qualifier, ownerProducer, extrasProducer, parameters)
        return vm
    }
}
