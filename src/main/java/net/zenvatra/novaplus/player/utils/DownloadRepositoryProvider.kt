/*
 * Resolves the DownloadRepository alias from Koin through the given component on each call;
 * VideoDownloadService wraps it in a synchronized lazy, so the lookup happens once.
 */
package net.zenvatra.novaplus.player.utils

import android.content.ComponentCallbacks
import net.zenvatra.novaplus.user.model.repository.UserSettingsRepository as DownloadRepository
import org.koin.android.ext.android.getKoin

internal class DownloadRepositoryProvider(private val callbacks: ComponentCallbacks) : () -> DownloadRepository {

    override fun invoke(): DownloadRepository = callbacks.getKoin().get()
}
