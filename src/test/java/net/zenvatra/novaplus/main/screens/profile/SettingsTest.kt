/*
 * Checks that the settings screen changes the Wi-Fi-only switch and the download quality, and that
 * both are saved. Tapping Settings on the profile tab gives an Intent. That Intent is launched
 * twice: once to make the changes and once to see the saved quality. The quality picker is never
 * shown. Its result is handed back to the settings activity by hand.
 */
package net.zenvatra.novaplus.main.screens.profile

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.domain.NetworkRestriction
import net.zenvatra.novaplus.domain.VideoQuality2
import net.zenvatra.novaplus.main.screens.profile.settings.SettingsQualityItem
import net.zenvatra.novaplus.user.model.repository.UserSettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingsTest : ProfileScreensTest() {

    @Test
    fun wifiOnlyAndQualityAreChangedAndKeptForTheNextStart() {
        // The same captured Intent serves both launches, so the second launch can only show what
        // the first one wrote to storage.
        val settingsIntent = openProfile().use { tab ->
            tab.waitForView("Settings").tap()
            nextStarted()
        }
        ActivityScenario.launch<FragmentActivity>(settingsIntent).use { settings ->
            settings.shown("Download over Wi-Fi only").tap()
            settings.shown("Download quality").tap()
            // The picker's Intent carries its choices in the fragment_args bundle under
            // selectable_items. The HIGH entry is found by matching the item id to the enum's
            // name.
            val picker = nextStarted()
            val high = picker.getBundleExtra("fragment_args")!!.getParcelableArrayList<SettingsQualityItem>("selectable_items")!!
                .single { it.id == VideoQuality2.HIGH.name }
            settings.onActivity {
                // Handing RESULT_OK with selected_item back to the settings activity takes the
                // place of the user choosing in the picker.
                shadowOf(it).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("selected_item", high))
            }
        }
        get<UserSettingsRepository>().let {
            // The single tap on the switch is expected to leave downloads with no network
            // restriction.
            assertEquals(NetworkRestriction.NONE, it.downloadsNetworkRestriction)
            assertEquals(VideoQuality2.HIGH, it.downloadsVideoQuality)
        }
        // The fresh launch must show the stored quality as its label.
        ActivityScenario.launch<FragmentActivity>(settingsIntent).use { settings ->
            settings.shown("High")
        }
    }
}
