/*
 * Checks the user and user settings repositories against the backend. App init without a session
 * leaves the user signed out, a login with a paid plan stores the user, and download settings
 * survive a restart of the modules.
 */
package net.zenvatra.novaplus.user

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.zenvatra.novaplus.BackendTest
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.NetworkRestriction
import net.zenvatra.novaplus.domain.VideoQuality2
import net.zenvatra.novaplus.user.model.AppInitReason
import net.zenvatra.novaplus.user.model.repository.UserRepository
import net.zenvatra.novaplus.user.model.repository.UserSettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UserRepositoryTest : BackendTest() {

    @Test
    fun appInitStoresTheSignedInUserAndItsPlan() = runBlocking {
        val users = get<UserRepository>()
        users.appInit(AppInitReason.START)
        assertFalse(users.isUserSigned())

        // The subscription is marked paid before the login, so the user fetched afterwards must
        // carry the Premium plan level.
        backend.setSubscriptionPaid("viewer@example.org", true)
        get<AuthRepository>().login("viewer@example.org", "viewer-pass")

        assertTrue(users.isUserSigned())
        val user = users.fetchUser()
        assertEquals("Viewer", user.name)
        assertEquals("Premium", user.subscription?.planLevel?.name)
        // The stored id is read on the IO dispatcher and must match the fetched user.
        assertEquals(user.id, withContext(Dispatchers.IO) { users.getUserId() })
    }

    @Test
    fun downloadSettingsAreKeptAcrossStarts() {
        val settings = get<UserSettingsRepository>()
        assertEquals(VideoQuality2.MAXIMUM, settings.downloadsVideoQuality)
        assertEquals(NetworkRestriction.UNMETERED, settings.downloadsNetworkRestriction)

        settings.downloadsVideoQuality = VideoQuality2.LOW
        settings.downloadsNetworkRestriction = NetworkRestriction.NONE
        // Defaults are maximum quality on unmetered networks only; after the changes the modules
        // start again, and a repository taken anew must still read LOW and NONE.
        startModules()

        assertEquals(VideoQuality2.LOW, get<UserSettingsRepository>().downloadsVideoQuality)
        assertEquals(NetworkRestriction.NONE, get<UserSettingsRepository>().downloadsNetworkRestriction)
    }
}
