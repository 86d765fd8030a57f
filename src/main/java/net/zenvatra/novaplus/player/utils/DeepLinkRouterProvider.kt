/*
 * Lazy initializer that resolves the DeepLinkRouter from the Koin container reached through the
 * given ComponentCallbacks on each call.
 */
package net.zenvatra.novaplus.player.utils

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.navigation.DeepLinkIntentFactory as DeepLinkRouter
import org.koin.android.ext.android.getKoin

internal class DeepLinkRouterProvider(private val callbacks: ComponentCallbacks) : () -> DeepLinkRouter {

    override fun invoke(): DeepLinkRouter = callbacks.getKoin().get()
}
