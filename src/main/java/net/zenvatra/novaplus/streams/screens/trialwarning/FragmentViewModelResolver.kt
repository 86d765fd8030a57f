/*
 * Wraps a TrialWarningViewModel lookup as a Function0, so the lookup runs only when invoke is
 * called; the fragment, qualifier, parameters and both producers are fixed at construction and
 * passed unchanged.
 */
package net.zenvatra.novaplus.streams.screens.trialwarning

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the fragment's TrialWarningViewModel through Koin.
class FragmentViewModelResolver(
    val fragment: Fragment,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?,
    val ownerProducer: () -> ViewModelStoreOwner,
    val extrasProducer: () -> CreationExtras?
) : Function0<TrialWarningViewModel> {
    /**
     * This class keeps no result, so each invoke repeats the call with the same stored arguments.
     */
    override fun invoke(): TrialWarningViewModel = org.koin.androidx.viewmodel.ext.android.b.b(
        fragment,
        qualifier,
        parameters,
        ownerProducer,
        TrialWarningViewModel::class,
        extrasProducer
    )
}
