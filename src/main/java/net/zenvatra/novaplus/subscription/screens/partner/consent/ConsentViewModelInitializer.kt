/*
 * Defers creation of the ConsentViewModel to a zero-argument function, which resolves it through
 * Koin's getViewModel on the stored fragment, using the kept qualifier and the owner, extras and
 * parameter producers.
 */
package net.zenvatra.novaplus.subscription.screens.partner.consent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ConsentViewModelInitializer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?
) : Lambda<ConsentViewModel>(0), (() -> ConsentViewModel) {
    /**
     * Nothing is cached here, and the producers run only at call time, so ownerProducer must yield
     * an owner that is usable when invoke is called.
     */
    override fun invoke(): ConsentViewModel {
        return fragment.getViewModel(
            qualifier, ownerProducer, extrasProducer, parametersProducer
        )
    }
}
