/*
 * Passes each loaded-metadata event straight to the cast media tracks selector's onLoadedMetadata,
 * adding no logic of its own.
 */
package com.valsafen.android.internal.cast

import com.valsafen.android.api.event.EventListener
import com.valsafen.android.api.event.player.LoadedMetadataEvent

class LoadedMetadataForwarderS (
    private val handler: CastMediaTracksSelector
) : EventListener<LoadedMetadataEvent> {

    override fun handleEvent(event: LoadedMetadataEvent) {
        handler.onLoadedMetadata(event)
    }

}
