/*
 * Resolves the fragment's AgeConfirmationViewModel through Koin on each invocation, passing on the
 * stored qualifier, owner producer, optional extras producer and optional parameters.
 */
package net.zenvatra.novaplus.streams.screens.adultwarning

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class FragmentViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> AgeConfirmationViewModel {
    /**
     * The view model is held in the store of the owner returned by ownerProducer, so repeated
     * calls with the same owner yield one instance.
     */
    override fun invoke(): AgeConfirmationViewModel =
        fragment.getViewModel<AgeConfirmationViewModel>(qualifier, ownerProducer, extrasProducer, parameters)
}
