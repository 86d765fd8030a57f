/*
 * Wraps a base ContentPlayer and keeps the supported integrations in a priority-sorted list,
 * registering each with the lifecycle manager, the ads controller or a cast controller according
 * to the interfaces it implements. Routable integrations also form a chain in priority order: the
 * first one is handed to swapPlayer, each one's backingPlayer is the next, and the last one backs
 * onto basePlayer. Removal goes one integration at a time through callbacks, so destroy finishes
 * the base player, then every integration, then the ads controller. Error messages from dispatched
 * error events are kept locally and returned by getError before the superclass's error.
 */
package com.valsafen.android.internal.integrationpriority

import androidx.annotation.VisibleForTesting
import com.valsafen.android.api.Integration
import com.valsafen.android.api.IntegrationType
import com.valsafen.android.api.ValsaFenConfig
import com.valsafen.android.api.event.player.ErrorEvent
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.internal.ads.AdsIntegration
import com.valsafen.android.internal.adscontroller.AdsController
import com.valsafen.android.internal.cast.chromecast.InternalCastIntegration
import com.valsafen.android.internal.castcontroller.CastController
import com.valsafen.android.internal.contentplayer.AbstractContentPlayer
import com.valsafen.android.internal.helpers.binarySearchInsertIndex
import com.valsafen.android.internal.integration.RoutableIntegration
import com.valsafen.android.internal.lifecycle.LifeCycleManager
import com.valsafen.android.internal.player.ContentPlayer
import com.valsafen.android.internal.player.ContentPlayerErrorDispatcher
import com.valsafen.android.internal.util.ResultCallback
import com.valsafen.android.internal.util.lifecycle.LifeCycleListener
import java.util.EnumSet
import java.util.concurrent.CopyOnWriteArrayList

internal class IntegrationsContentPlayer(
    private val basePlayer: ContentPlayer,
    private val lifecycleManager: LifeCycleManager,
    internal val ads: AdsController
) : AbstractContentPlayer(basePlayer), ContentPlayerErrorDispatcher {

    /**
     * Message of the last error passed to dispatchErrorEvent. setSource clears it, and while it is
     * set getError returns it instead of the superclass's error.
     */
    private var _error: String? = null
    var cast: CastController? = null
        private set
    private var castIntegration: InternalCastIntegration? = null
    @VisibleForTesting
    val integrations = CopyOnWriteArrayList<Integration>()
    @VisibleForTesting
    val routableIntegrations = CopyOnWriteArrayList<RoutableIntegration>()

    init {
        // Ads errors come back through dispatchErrorEvent, so they are recorded in _error.
        ads.setErrorDispatcher(this)
    }

    fun addRoutableIntegration(integration: RoutableIntegration) {
        // Example: with the chain [A, C] and B sorting between them, index is 1, previous is A and
        // next is C. B then backs onto C and A backs onto B. At index 0 there is no previous, so B
        // goes to swapPlayer, with A, or basePlayer if the list is empty, behind it.
        val index = routableIntegrations.binarySearchInsertIndex(integration, compareIntegrationByPriority)
        val previous = routableIntegrations.getOrNull(index - 1) // Can be null!
        // Read before the insert, because after it the same index holds the new integration
        // itself.
        val next: ContentPlayer = routableIntegrations.getOrNull(index) ?: basePlayer // Next cannot be null!
        routableIntegrations.add(index, integration)
        integration.backingPlayer = next
        if (previous != null) {
            previous.backingPlayer = integration
        } else {
            swapPlayer(integration)
        }
        // setup runs only after the integration is fully linked into the chain.
        integration.setup()
    }

    override fun addIntegration(integration: Integration) {
        assertCurrentThread()
        if (isSupported(integration)) {
            // Duplicates are ignored, so nothing is registered twice with the lifecycle manager or
            // ads controller, or linked twice into the chain.
            if (!integrations.contains(integration)) {
                val index = integrations.binarySearchInsertIndex(integration, compareIntegrationByPriority)
                integrations.add(index, integration)
                if (integration is LifeCycleListener) {
                    lifecycleManager.addListener(integration)
                }
                if (integration is AdsIntegration) {
                    ads.addIntegration(integration)
                }
                if (integration is InternalCastIntegration) {
                    // A later cast integration replaces the controller. castIntegration is kept so
                    // that removal clears the controller only for the current one.
                    cast = CastController(integration)
                    castIntegration = integration
                }
                if (integration is RoutableIntegration) {
                    addRoutableIntegration(integration)
                }
            }
        } else {
            super.addIntegration(integration)
        }
    }

    override fun destroy(force: Boolean, callback: ResultCallback<Void?>?) {
        // First destroy base, then all integrations
        super.destroy(force) {
            removeAllIntegrations {
                ads.destroy { callback?.onResult(null) }
            }
        }
    }

    override fun removeIntegration(integration: Integration) {
        assertCurrentThread()
        removeIntegrationWithCallback(integration) {}
    }

    override fun dispatchErrorEvent(event: ErrorEvent) {
        _error = event.errorObject.message
        dispatchEvent(event)
    }

    override fun setSource(description: SourceDescription?, config: ValsaFenConfig, callback: ResultCallback<Void?>?) {
        // Source change will always trigger reset
        _error = null
        // The reset completes before the ads controller sees the source. The description it hands
        // back, not the original, goes to the superclass.
        reset {
            ads.setSource(description) { desc ->
                super.setSource(desc, config, callback)
            }
        }
    }

    override fun getError(): String? =
        _error ?: super.getError()

    fun isSupported(integration: Integration): Boolean =
        SUPPORTED_INTEGRATIONS.contains(integration.type)

    /**
     * Iterates over a copy, because each removal mutates integrations.
     */
    @VisibleForTesting
    internal fun removeAllIntegrations(callback: () -> Unit = {}) {
        // Work on a copy of the collection.
        removeIntegrationsRecursively(ArrayDeque(integrations), callback)
    }

    /**
     * The next removal starts only inside the previous one's callback, so a routable integration's
     * asynchronous destroy finishes first. An empty deque calls the callback at once.
     */
    fun removeIntegrationsRecursively(remaining: ArrayDeque<Integration>, callback: () -> Unit) {
        val integration = remaining.removeFirstOrNull()
        if (integration == null) {
            // Run callback after all integrations have been destroyed
            callback()
            return
        }
        removeIntegrationWithCallback(integration) {
            removeIntegrationsRecursively(remaining, callback)
        }
    }

    /**
     * The callback runs exactly once on every path: unsupported types go to the superclass,
     * unknown integrations are skipped, and routable ones call it after their destroy.
     */
    fun removeIntegrationWithCallback(integration: Integration, callback: () -> Unit) {
        if (!isSupported(integration)) {
            super.removeIntegration(integration)
            callback()
        } else if (integrations.contains(integration)) {
            integrations.remove(integration)
            if (integration is LifeCycleListener) {
                lifecycleManager.removeListener(integration)
            }
            if (integration is AdsIntegration) {
                ads.removeIntegration(integration)
            }
            if (integration is InternalCastIntegration && castIntegration == integration) {
                cast = null
                castIntegration = null
            }
            if (integration is RoutableIntegration) {
                removeRoutableIntegration(integration, callback)
            } else {
                callback()
            }
        } else {
            callback()
        }
    }

    fun removeRoutableIntegration(integration: RoutableIntegration, callback: () -> Unit) {
        val index = routableIntegrations.indexOf(integration)
        // Example: removing B from [A, B, C] relinks A onto C. Removing A gives B to swapPlayer.
        // Removing the only entry falls back to basePlayer.
        val previous = routableIntegrations.getOrNull(index - 1)
        val next: ContentPlayer = routableIntegrations.getOrNull(index + 1) ?: basePlayer
        routableIntegrations.removeAt(index)
        // Once the player is destroyed, relinking is skipped and the integration's own destroy is
        // not called.
        if (isDestroyed()) {
            // Player already destroyed: skip re-routing.
            callback()
            return
        }
        if (previous == null) {
            swapPlayer(next)
        } else {
            previous.backingPlayer = next
        }
        integration.destroy(true) { callback() }
    }

    fun noOp() {}

    companion object {
        /**
         * Only these types are tracked here. Every other type is forwarded to the superclass on
         * add and remove.
         */
        private val SUPPORTED_INTEGRATIONS: EnumSet<IntegrationType> = EnumSet.of(
            IntegrationType.GOOGLE_IMA,
            IntegrationType.GOOGLE_DAI,
            IntegrationType.ANALYTICS,
            IntegrationType.AWS_MEDIATAILOR,
            IntegrationType.CAST
        )
    }

}
