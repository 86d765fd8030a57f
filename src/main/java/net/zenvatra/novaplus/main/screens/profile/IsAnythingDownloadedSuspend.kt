/*
 * Exposes the profile view model's download check as a suspending block taking a coroutine scope;
 * the scope argument itself is not used.
 */
package net.zenvatra.novaplus.main.screens.profile

import kotlinx.coroutines.CoroutineScope

/**
 * enthält die Logik für "anythingsDownloaded"
 */
class IsAnythingDownloadedSuspend(val fragment: ProfileFragment) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return fragment.getProfileViewModel().isAnythingDownloaded()
    }
}
