/*
 * Drives the profiles repository against the backend after a real login. Profiles are created,
 * renamed and deleted, and selecting one that has a PIN is checked both online and with the
 * backend stopped. Each list is read through the local profiles helper, and the access token in
 * the credentials store shows whether a selection took effect.
 */
package net.zenvatra.novaplus.profiles

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.BackendTest
import net.zenvatra.novaplus.auth.model.CredentialsStore
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.exception.InvalidPinException
import net.zenvatra.novaplus.domain.profiles.Profile2
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.profiles.domain.SelectUserProfileUseCase
import net.zenvatra.novaplus.user.model.repository.ProfileUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfilesRepositoryTest : BackendTest() {

    /**
     * Refreshes, then returns the first non-null event the flow gives; the double bang only drops
     * the nullable type that first keeps after its filter.
     */
    private suspend fun ProfilesRepository.profiles(): List<Profile2> {
        refreshUserProfiles()
        return observeProfileEvents().first { it != null }!!.profiles
    }

    @Test
    fun profilesAreListedCreatedEditedAndDeleted() = runBlocking {
        get<AuthRepository>().login("viewer@example.org", "viewer-pass")
        val profiles = get<ProfilesRepository>()
        assertEquals(listOf("Viewer"), profiles.profiles().map { it.name })

        // An update with the KIDS maturity and the image id fox creates a second profile, which
        // must come back as a child with that image.
        profiles.updateProfile(ProfileUpdate("Kids", null, "fox", null, ProfileUpdate.Maturity.KIDS))
        val kids = profiles.profiles().single { it.name == "Kids" }
        assertTrue(kids.isChild)
        assertEquals("fox", kids.image.id)

        // Replacing only the name keeps the profile's place, so the viewer stays first and the
        // renamed one second.
        profiles.replaceProfile(kids.id, ProfileUpdate("Children", null, null, null, null))
        assertEquals(listOf("Viewer", "Children"), profiles.profiles().map { it.name })

        profiles.deleteProfile(kids.id)
        assertEquals(listOf("Viewer"), profiles.profiles().map { it.name })
    }

    @Test
    fun aProfileWithAPinIsSelectedOnlyWithItsPin() = runBlocking {
        get<AuthRepository>().login("viewer@example.org", "viewer-pass")
        val profiles = get<ProfilesRepository>()
        profiles.updateProfile(ProfileUpdate("Second", null, null, null, null))
        val second = profiles.profiles().single { it.name == "Second" }
        backend.setProfilePin("viewer@example.org", second.id, "1234")
        val token = get<CredentialsStore>().accessToken()

        // A wrong PIN must fail with InvalidPinException and leave the access token untouched; the
        // right PIN then swaps the token and makes the profile current.
        val error = runCatching { get<SelectUserProfileUseCase>()(second.id, "9999") }.exceptionOrNull()
        assertTrue(error is InvalidPinException)
        assertEquals(token, get<CredentialsStore>().accessToken())

        get<SelectUserProfileUseCase>()(second.id, "1234")
        assertNotEquals(token, get<CredentialsStore>().accessToken())
        assertEquals(second.id, profiles.getCurrentProfileId())
    }

    @Test
    fun offlineAProfileSelectedBeforeIsSelectedOnlyWithItsPin() = runBlocking {
        get<AuthRepository>().login("viewer@example.org", "viewer-pass")
        val profiles = get<ProfilesRepository>()
        profiles.updateProfile(ProfileUpdate("Second", null, null, null, null))
        // The profiles come back in creation order, as the first test shows, so the pair is the
        // viewer and then the new one.
        val (viewer, second) = profiles.profiles()
        backend.setProfilePin("viewer@example.org", second.id, "1234")
        // One online selection with the PIN, then a switch back to the viewer without one, so the
        // offline checks that follow start from the viewer.
        get<SelectUserProfileUseCase>()(second.id, "1234")
        get<SelectUserProfileUseCase>()(viewer.id, null)

        backend.stop()
        val error = runCatching { get<SelectUserProfileUseCase>()(second.id, "9999") }.exceptionOrNull()
        assertTrue(error is InvalidPinException)
        assertEquals(viewer.id, profiles.getCurrentProfileId())

        get<SelectUserProfileUseCase>()(second.id, "1234")
        assertEquals(second.id, profiles.getCurrentProfileId())
    }
}
