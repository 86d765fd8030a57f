/*
 * Drives downloads from the detail screens' download buttons and checks what each layer records:
 * the download DAO rows, the profile's references, the player library registry's stored providers,
 * the button's progress or drawing, and the service's notifications. Every test starts from the
 * setup below, which is paid and on an unmetered network. Tests of the network restriction set it
 * to UNMETERED, move to a metered network and create the download service. They later release the
 * download by calling network(metered = false), which pushes the new capabilities to every
 * registered callback. All waiting polls a condition while the main looper is pumped.
 */
package net.zenvatra.novaplus.downloads

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.test.core.app.ApplicationProvider
import com.evnorix.ottplayer.offline.DownloadRegistry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.atAPhonesPace
import net.zenvatra.novaplus.base.screens.view.DownloadButton
import net.zenvatra.novaplus.database.dao.DownloadReferenceDao
import net.zenvatra.novaplus.database.dao.TheoDownloadDao
import net.zenvatra.novaplus.database.model.DownloadEntity
import net.zenvatra.novaplus.detail.DetailScreenTest
import net.zenvatra.novaplus.downloads.theo.di.downloadsModuleTheo
import net.zenvatra.novaplus.domain.NetworkRestriction
import net.zenvatra.novaplus.player.utils.VideoDownloadService
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.user.model.repository.UserSettingsRepository
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Downloads started from the detail screens, kept by the download repository and the player
 * library's registry, against the backend stand-in.
 */
class DownloadTest : DetailScreenTest() {

    @Before
    fun realDownloadsOnANetwork() {
        // Adds the downloads module's definitions to Koin before any screen opens, so the get()
        // calls in the tests resolve against it.
        loadKoinModules(downloadsModuleTheo)
        backend.setSubscriptionPaid("viewer@example.org", true)
        // Starting unmetered lets downloads run at once in tests that don't set a restriction.
        network(metered = false)
    }

    @Test
    fun anEpisodesDownloadKeepsItsRowsAndShowsItsProgress() {
        // The ring is looked up again on each call: the title's grandparent is the episode's row,
        // whose only DownloadButton holds the ProgressBar as its second child.
        openFromUpcoming("Harbour Lights").use { detail ->
            fun ring() = (detail.waitForView("Harbour Lights 1").parent.parent as ViewGroup).let { row ->
                (0 until row.childCount).map(row::getChildAt).filterIsInstance<DownloadButton>().single().getChildAt(1) as ProgressBar
            }
            ring().click()

            val profileId = runBlocking { get<ProfilesRepository>().getCurrentProfileId() }
            // Polls the DAO for up to 60 seconds, pumping the looper between checks.
            downloadUntil { runBlocking { get<TheoDownloadDao>().findByContentId("e1") }?.download?.state == DownloadEntity.State.DOWNLOADED }
            // The row can already read DOWNLOADED while the ring still shows less, so its progress
            // is waited on separately until it reaches 100.
            idleUntil { ring().progress == 100 }

            val dao = get<TheoDownloadDao>()
            val episode = runBlocking { dao.findByContentId("e1") }!!
            assertEquals("s1", episode.download.parentId)
            assertEquals("Harbour Lights 1", episode.content.title)
            // An episode's download records references for both the episode and its show under the
            // current profile; sorting makes the check independent of row order.
            assertEquals(listOf("e1", "s1"), runBlocking { get<DownloadReferenceDao>().findReferences(profileId) }.map { it.contentId }.sorted())
            // The registry holds media only for the episode, none for the show.
            assertEquals(listOf("e1"), DownloadRegistry.obtain().storedProviders.value.map { it.media.id })
            // first() takes the flow's current list of the show's children, which must be the
            // episode alone.
            val download = runBlocking { get<DownloadsRepository>().getChildDownloads("s1", profileId).first() }.single()
            assertEquals("Harbour Lights 1", download.content.title)
        }
    }

    /**
     * NATIVE graphics mode makes View.draw produce real pixels, so the button's look can be
     * compared bitmap to bitmap: first with no download, then held, then done.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMoviesDownloadFromItsDetailShowsItsStateAndIsKeptForItsOfflineWindow() {
        // Held back on a metered network first, so that the button shows a download under way.
        get<UserSettingsRepository>().downloadsNetworkRestriction = NetworkRestriction.UNMETERED
        network(metered = true)
        Robolectric.buildService(VideoDownloadService::class.java).create()
        openFromOverview("Films").use { detail ->
            detail.waitForView("Play")
            lateinit var button: DownloadButton
            // The button is found on the activity's thread and kept for all later drawings.
            detail.onActivity { button = it.window.decorView.find<DownloadButton>()!! }
            val none = button.drawn()
            button.performClick()
            // The registry entry shows the download was queued, and the changed drawing shows the
            // button reflects it; both are needed before the held state is captured.
            downloadUntil { DownloadRegistry.obtain().storedProviders.value.isNotEmpty() && !button.drawn().sameAs(none) }
            val downloading = button.drawn()
            network(metered = false)
            downloadUntil { runBlocking { get<TheoDownloadDao>().findByContentId("m1") }?.download?.state == DownloadEntity.State.DOWNLOADED }
            // Completion shows as a second change of the drawing, and the next assertion checks it
            // did not fall back to the no-download look.
            downloadUntil { !button.drawn().sameAs(downloading) }
            assertFalse(button.drawn().sameAs(none))
            val expiresAt = runBlocking { get<TheoDownloadDao>().findByContentId("m1") }!!.download.expiresAt!!
            // The expiry lies just under 30 days ahead because time has passed since it was set;
            // toDays truncates, so adding a minute turns, for example, 29 days 23 hours 59 minutes
            // into 30.
            assertEquals(30L, Duration.between(Instant.now(), expiresAt).plusMinutes(1).toDays())
            // The registry keeps the same expiry, in epoch milliseconds, as the database row.
            assertEquals(expiresAt.toEpochMilli(), DownloadRegistry.obtain().storedProviders.value.single().expiryTime)
        }
    }

    /**
     * The download is queued while held, and the backend is cut before it is released, so its
     * first attempt ends in ERROR; a second tap with the backend back must finish it.
     */
    @Test
    fun aFailedDownloadTappedAgainOnTheMoviesDetailIsDownloadedAgain() {
        get<UserSettingsRepository>().downloadsNetworkRestriction = NetworkRestriction.UNMETERED
        network(metered = true)
        Robolectric.buildService(VideoDownloadService::class.java).create()
        openFromOverview("Films").use { detail ->
            detail.waitForView("Play")
            detail.onActivity { it.window.decorView.find<DownloadButton>()!!.performClick() }
            downloadUntil { DownloadRegistry.obtain().storedProviders.value.isNotEmpty() }
            // This must come before the network switch, because that switch is what lets the held
            // download start.
            backend.setReachable(false)
            network(metered = false)
            downloadUntil { runBlocking { get<TheoDownloadDao>().findByContentId("m1") }?.download?.state == DownloadEntity.State.ERROR }

            backend.setReachable(true)
            detail.onActivity { it.window.decorView.find<DownloadButton>()!!.performClick() }
            downloadUntil { runBlocking { get<TheoDownloadDao>().findByContentId("m1") }?.download?.state == DownloadEntity.State.DOWNLOADED }
        }
    }

    /**
     * The download is held by the Wi-Fi-only setting, then released by a switch to Wi-Fi; the
     * notices before and after are checked.
     */
    @Test
    fun theWifiOnlySettingHoldsADownloadBackOnAMeteredNetworkAndSaysSoUntilWifi() {
        get<UserSettingsRepository>().downloadsNetworkRestriction = NetworkRestriction.UNMETERED
        network(metered = true)
        val service = Robolectric.buildService(VideoDownloadService::class.java).create().get()
        val shade = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        // Lists the text of every notification in the shade, with null for one that has no text.
        fun notices() = shadowOf(shade).allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() }
        openFromUpcoming("Harbour Lights").use { detail ->
            (detail.waitForView("Harbour Lights 2").parent.parent as ViewGroup).let { row ->
                (0 until row.childCount).map(row::getChildAt).filterIsInstance<DownloadButton>().single().click()
            }
            atAPhonesPace { notices().isNotEmpty() }
            // While held, the registry's manager is paused and the row stays IN_PROGRESS rather
            // than failing.
            assertTrue(DownloadRegistry.obtain().downloadManager.downloadsPaused)
            assertEquals(DownloadEntity.State.IN_PROGRESS, runBlocking { get<TheoDownloadDao>().findByContentId("e2") }?.download?.state)
            assertEquals(listOf("Downloads are paused until a Wi-Fi network is available"), notices())

            // On Wi-Fi the notice goes at once, and the service's notification with the download's end.
            network(metered = false)
            // This is checked without idling, so the notice must be removed within the network
            // switch itself.
            assertFalse(notices().contains("Downloads are paused until a Wi-Fi network is available"))
            atAPhonesPace { runBlocking { get<TheoDownloadDao>().findByContentId("e2") }?.download?.state == DownloadEntity.State.DOWNLOADED }
            // Once done, no notification is left, and the service holds no foreground
            // notification.
            assertEquals(emptyList<String?>(), notices())
            assertNull(shadowOf(service).lastForegroundNotification)
        }
    }

    /** What the view draws. */
    private fun View.drawn() = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }

    /** Runs the main looper until [condition] holds, as long as a download may take here. */
    private fun downloadUntil(condition: () -> Boolean) {
        // Each pass checks the 60-second deadline, pumps the main looper, then sleeps 20 ms so
        // that work on other threads can post back.
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition()) {
            // check throws IllegalStateException("Timed out"), which fails the test.
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            idle()
            Thread.sleep(20)
        }
    }
}

/** Puts the device on a Wi-Fi network, or on a metered one. */
internal fun network(metered: Boolean) {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    // The legacy connection type is TYPE_MOBILE when metered and TYPE_WIFI otherwise.
    shadowOf(connectivity.activeNetworkInfo).setConnectionType(if (metered) ConnectivityManager.TYPE_MOBILE else ConnectivityManager.TYPE_WIFI)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
        shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Only NOT_METERED tells the two apart; both kinds of network have internet and are
        // validated.
        if (!metered) shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
    })
    // Every callback registered so far gets onCapabilitiesChanged with the new capabilities, so
    // listeners learn of the switch at once.
    shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!) }
}
