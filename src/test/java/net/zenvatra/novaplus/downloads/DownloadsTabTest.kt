/*
 * Tests the main screen's downloads tab, reached by the downloads deep link or its bottom
 * navigation item, over downloads made directly through DownloadsRepository rather than the UI.
 * Koin's OpenPlayerDelegate is swapped for one that only records each opened content id with its
 * onlyOffline flag into playedOffline, so play taps are checked without playback. The class
 * restarts the backend once on a catalogue copied to a temporary folder. The media file beside it
 * is copied in before each test and can be deleted or copied back to make a download fail or
 * succeed. Waits poll with a 90-second deadline.
 */
package net.zenvatra.novaplus.downloads

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.NovaBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evnorix.ottplayer.offline.DownloadRegistry
import downloads.DownloadCache
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.database.dao.TheoDownloadDao
import net.zenvatra.novaplus.database.model.DownloadEntity
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.domain.NetworkRestriction
import net.zenvatra.novaplus.domain.deeplink.DeepLink
import net.zenvatra.novaplus.main.MainScreenTest
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.main.screens.MainActivity
import net.zenvatra.novaplus.networking.environment.config.VoyoRoApiEnvironmentProvider
import net.zenvatra.novaplus.player.cra.utils.CraPlayerSdk
import net.zenvatra.novaplus.player.utils.VideoDownloadService
import net.zenvatra.novaplus.playerdelegate.OpenPlayerDelegate
import net.zenvatra.novaplus.playerdelegate.PlayerDelegate
import net.zenvatra.novaplus.playerdelegate.PlayerScreen
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import net.zenvatra.novaplus.user.model.repository.UserSettingsRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import java.io.File
import java.nio.file.Files

/**
 * The downloads tab, reached from the downloads' deep link, over downloads kept by the repository
 * and the player library's registry against the backend stand-in, whose media lie in a folder of
 * the test's own.
 */
@OptIn(DelicateCoroutinesApi::class)
class DownloadsTabTest : MainScreenTest() {

    /** The contents that a play tap handed to the player, each with whether it was to play offline. */
    private val playedOffline = mutableListOf<Pair<String, Boolean>>()

    /**
     * The episode belongs to the show, which is passed as its parent when it is downloaded.
     */
    private val movie = Content(id = "m1", type = ContentType.MOVIE, title = "The Lighthouse Keeper")
    private val show = Content(id = "s1", type = ContentType.TV_SHOW, title = "Harbour Lights")
    private val episode = Content(id = "e1", type = ContentType.EPISODE, title = "Harbour Lights 1")

    @Before
    fun paidAccountOnANetworkWithItsMedia() {
        // Every other delegate callback does nothing, so a play tap never starts a player.
        loadKoinModules(module {
            single<OpenPlayerDelegate> {
                object : OpenPlayerDelegate {
                    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
                    override fun attachScreen(screen: PlayerScreen, controller: PlayerDelegate) {}
                    override fun openLiveChannel(liveChannel: LiveChannel, onOpen: () -> Unit) {}
                    /**
                     * The pair records whether play was asked to be offline only; the tests expect
                     * true from the downloads tab.
                     */
                    override fun openContent(content: Content, continueWatching: Boolean, onOpen: () -> Unit, onlyOffline: Boolean) {
                        playedOffline += content.id to onlyOffline
                    }
                    override fun cancelOpening() {}
                    override fun onPlayerErrorShown() {}
                }
            }
        })
        backend.setSubscriptionPaid("viewer@example.org", true)
        // Puts the media beside the copied catalogue; the retry test deletes it and copies it
        // back.
        File(catalogue.parentFile, "tone.wav").writeBytes(File("stubs/backend/tone.wav").readBytes())
        network(metered = false)
    }

    /**
     * Both downloads are listed at first; the films filter then hides the show. Deleting the movie
     * in edit mode removes its DAO row and its row on screen, and the show is listed again.
     */
    @Test
    fun theTabShowsEachKindOfDownloadUnderItsTabAndDeletesOneInEditMode() {
        download(movie)
        download(episode, show)
        openTab().use { tab ->
            tab.waitForView("Series")
            tab.waitForView("The Lighthouse Keeper")
            tab.waitForView("Films").tap()
            // Polled on shown texts, since a hidden view's text is not collected.
            idleUntil { "Harbour Lights" !in tab.shownTexts() }

            tab.edit()
            // The row's second child is its remove button.
            tab.row("The Lighthouse Keeper").getChildAt(1).tap()
            // The delete confirmation is a Compose node, not a View.
            compose.onNodeWithText("Delete").performClick()
            idleUntil { runBlocking { get<TheoDownloadDao>().findByContentId("m1") } == null }
            idleUntil { "The Lighthouse Keeper" !in tab.shownTexts() && "Harbour Lights" in tab.shownTexts() }
        }
    }

    @Test
    fun theMainScreensTabsEndWithDownloadsWhichListsADownload() {
        download(movie)
        launchTab(R.id.Navigation_Downloads).use { main ->
            main.onActivity {
                val tabs = it.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.menu
                // The titles must match exactly and in this order, with downloads last.
                assertEquals(listOf("Home", "Coming soon", "My list", "Search", "Downloads"), (0 until tabs.size()).map { i -> tabs.getItem(i).title.toString() })
            }
            main.waitForView("The Lighthouse Keeper")
        }
    }

    @Test
    fun theDownloadsLinkSelectsTheDownloadsTab() {
        openTab().use { main ->
            main.onActivity { assertEquals(R.id.Navigation_Downloads, it.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId) }
        }
    }

    @Test
    fun aShowsRowOpensItsEpisodesWhichPlayOffline() {
        download(episode, show)
        openTab().use { tab -> tab.waitForView("Harbour Lights").tap() }
        // Robolectric records the activity that the tap started without launching it, so the test
        // launches that intent itself.
        ActivityScenario.launch<Activity>(nextStarted()).use { episodes ->
            episodes.waitForView("Harbour Lights 1").tap()
            // Exactly one open, of the episode, asked to play offline only.
            assertEquals(listOf("e1" to true), playedOffline)
        }
    }

    @Test
    fun aMovieOfTheTabPlaysOffline() {
        download(movie)
        openTab().use { tab -> tab.waitForView("The Lighthouse Keeper").tap() }
        assertEquals(listOf("m1" to true), playedOffline)
    }

    @Test
    fun aDownloadThatFailedIsDownloadedAgainOnceItsMediaIsThere() {
        get<UserSettingsRepository>().downloadsNetworkRestriction = NetworkRestriction.UNMETERED
        network(metered = true)
        Robolectric.buildService(VideoDownloadService::class.java).create()
        // downloadContent suspends, so it runs on GlobalScope while the test thread keeps pumping
        // the looper; the profile id is fetched first, inside the launch.
        GlobalScope.launch { get<DownloadsRepository>().downloadContent(movie, runBlocking { get<ProfilesRepository>().getCurrentProfileId() }, null, null, null) }
        downloadUntil { DownloadRegistry.obtain().storedProviders.value.isNotEmpty() }
        // The media is removed while the download is held, so releasing the network makes it fail.
        File(catalogue.parentFile, "tone.wav").delete()
        network(metered = false)
        downloadUntil { runBlocking { get<TheoDownloadDao>().findByContentId("m1") }?.download?.state == DownloadEntity.State.ERROR }

        openTab().use { tab ->
            tab.waitForView("The Lighthouse Keeper")
            // The media is copied back only after the failed row is shown, so Retry is what
            // downloads it again.
            File(catalogue.parentFile, "tone.wav").writeBytes(File("stubs/backend/tone.wav").readBytes())
            tab.edit()
            tab.row("The Lighthouse Keeper").getChildAt(1).tap()
            compose.onNodeWithText("Retry").performClick()
            downloadUntil { runBlocking { get<TheoDownloadDao>().findByContentId("m1") }?.download?.state == DownloadEntity.State.DOWNLOADED }
        }
    }

    @Test
    fun aDownloadIsStillStoredAfterTheAppStartsAgain() {
        download(movie)
        // A restart is simulated: the manager and cache are released, then both classes' static
        // instance fields are cleared by reflection so that later lookups build fresh objects.
        DownloadRegistry.obtain().downloadManager.release()
        DownloadCache.getInstance(get()).cache.release()
        listOf(DownloadRegistry::class.java, DownloadCache::class.java).forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }

        CraPlayerSdk.initialize(ApplicationProvider.getApplicationContext())

        // After the player SDK is initialised again, the new registry must list the movie from
        // storage alone.
        assertEquals(listOf("m1"), DownloadRegistry.obtain().storedProviders.value.map { it.media.id })
    }

    /** Switches edit mode from the toolbar's menu. */
    private fun ActivityScenario<MainActivity>.edit() = onActivity { it.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_edit, 0) }

    /**
     * The deep link with no argument opens the main screen on the downloads tab.
     */
    private fun openTab(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity.newIntent(ApplicationProvider.getApplicationContext(), DeepLink.Downloads(null)))

    /** Downloads [content] as the detail does, and waits until it is downloaded. */
    private fun download(content: Content, parent: Content? = null) {
        val profileId = runBlocking { get<ProfilesRepository>().getCurrentProfileId() }
        // Downloads the way the detail does, with the show as parent for an episode, and waits for
        // the DAO row to read DOWNLOADED.
        GlobalScope.launch { get<DownloadsRepository>().downloadContent(content, profileId, parent, null, null) }
        downloadUntil { runBlocking { get<TheoDownloadDao>().findByContentId(content.id) }?.download?.state == DownloadEntity.State.DOWNLOADED }
    }

    /** Runs the main looper until [condition] holds, as long as a download (with its retries) may take here. */
    private fun downloadUntil(condition: () -> Boolean) {
        // Each pass checks the deadline, pumps the looper, then sleeps 20 ms; on timeout check
        // throws "Timed out".
        val deadline = System.currentTimeMillis() + 90_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            idle()
            Thread.sleep(20)
        }
    }

    /** The row of the download titled [title]: its play view, then its remove button. */
    private fun ActivityScenario<out Activity>.row(title: String): ViewGroup = waitForView(title).parent.parent.parent as ViewGroup

    /**
     * Walks the decor view depth first and collects the text of every shown TextView, subclasses
     * included. A view that isn't shown is skipped with its whole subtree. The walk runs on the
     * activity's thread, and the list is returned after it.
     */
    private fun ActivityScenario<out Activity>.shownTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun View.collect() {
            if (!isShown) return
            if (this is TextView) texts += text.toString()
            if (this is ViewGroup) (0 until childCount).forEach { getChildAt(it).collect() }
        }
        onActivity { it.window.decorView.collect() }
        return texts
    }

    /**
     * The catalogue file is made once per class in a new temporary folder.
     */
    companion object {
        /** The backend's catalogue, copied into a folder whose media the tests put there or take away. */
        val catalogue: File = Files.createTempDirectory("catalogue").resolve("catalogue.json").toFile()

        @BeforeClass
        @JvmStatic
        fun startBackendOnTheTestsMedia() {
            // The shared backend is stopped, then a new one is started on a free port (port 0)
            // over the copied catalogue. The system property points the app's environment at its
            // URL, so the order of these steps matters.
            MainScreenTest.backend.stop()
            File("stubs/backend/catalogue.json").copyTo(catalogue, overwrite = true)
            MainScreenTest.backend = NovaBackend.start(port = 0, catalogue = catalogue)
            System.setProperty(VoyoRoApiEnvironmentProvider.BACKEND_URL, MainScreenTest.backend.baseUrl)
        }
    }
}
