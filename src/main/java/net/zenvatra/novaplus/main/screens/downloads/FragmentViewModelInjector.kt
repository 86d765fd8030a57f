/*
 * Defers getting a DownloadsViewModel until the instance is called, then forwards the fragment,
 * the qualifier, both producers, the DownloadsViewModel class and the parameters to b.b and
 * returns what it gives back.
 */
package net.zenvatra.novaplus.main.screens.downloads

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.ext.android.b
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class FragmentViewModelInjector(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> DownloadsViewModel {
    override fun invoke(): DownloadsViewModel {
        // The owner and extras producers are handed on as lambdas and are not invoked here.
        return b.b(
            fragment,
            qualifier,
            ownerProducer,
            extrasProducer,
            DownloadsViewModel::class,
            parameters,
        )
    }
}
