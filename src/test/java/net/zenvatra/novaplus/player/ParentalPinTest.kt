/*
 * A profile with a PIN opens a rated movie. The play tap starts a lock screen for a result; the
 * test builds it and types the PIN into its PinView. It then forwards the lock's result code and
 * Intent back to the screen, after which the player must start and the lock must have finished
 * with RESULT_OK.
 */
package net.zenvatra.novaplus.player

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import net.zenvatra.novaplus.base.screens.view.PinView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.streams.screens.parentallock.ParentalLockFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ParentalPinTest : PlayerTest() {

    @Test
    fun aProfileWithAPinPlaysRatedContentOnceThePinIsEntered() {
        signIn()
        val profiles = get<ProfilesRepository>()
        // Profiles are refreshed, then the first non-null event is awaited. The account must have
        // exactly one profile, whose id is taken.
        val profileId = runBlocking { profiles.refreshUserProfiles(); profiles.observeProfileEvents().first { it != null }!!.profiles.single().id }
        // The PIN is set on the backend for that profile only.
        backend.setProfilePin("viewer@example.org", profileId, "1234")
        val screen = openScreen()
        screen.screen.forwarder.openContent(content("m1", ContentType.MOVIE, "The Lighthouse Keeper"))

        var request: Intent? = null
        idleUntil { request = shadowOf(screen.get()).nextStartedActivityForResult?.intent; request != null }
        // The lock is a FragmentActivity built from the requested Intent.
        val lock = Robolectric.buildActivity(FragmentActivity::class.java, request).setup().get()
        val fragment = lock.supportFragmentManager.fragments.filterIsInstance<ParentalLockFragment>().single()
        // Typing the full PIN alone is expected to make the lock set its result.
        fragment.requireView().pinView()!!.setText("1234")
        // Whatever result the lock set is passed back unchanged to the screen that asked for it.
        shadowOf(screen.get()).receiveResult(request, shadowOf(lock).resultCode, shadowOf(lock).resultIntent)

        val player = startedPlayer(screen)
        idleUntil { player.player.isPlaying() }
        assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
    }

    /**
     * Searches the view tree depth-first and returns the first PinView found, or null if there is
     * none.
     */
    private fun View.pinView(): PinView? = this as? PinView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).pinView() } }
}
