/*
 * Singleton function object that builds a new OfflineManager for every context it receives.
 */
package com.evnorix.ottplayer.offline

import android.content.Context

/**
 * Factory implementation for OfflineManager.
 */
object ManagerFactory : (Context) -> OfflineManager {
    override fun invoke(context: Context) = OfflineManager(context)
}
