/*
 * Resolves the DownloadController from Koin through the given Android component each time it is
 * invoked, so it can back a lazy property.
 */
package net.zenvatra.novaplus.player.utils

import android.content.ComponentCallbacks
import offline.DownloadController
import org.koin.android.ext.android.getKoin

internal class DownloadManagerHolderProvider(private val callbacks: ComponentCallbacks) : () -> DownloadController {

    override fun invoke(): DownloadController = callbacks.getKoin().get()
}
