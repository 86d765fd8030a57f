/*
 * Downloads movies through DownloadsRepository and plays them through PlayerTest's screen and
 * player helpers while the backend is unreachable. The setup signs in, marks the subscription paid
 * and gives the active network internet and validated capabilities without NOT_METERED, so it
 * counts as metered. No download restriction is set here, and downloads must still complete. Each
 * test that cuts the backend restores it in finally, so later tests find it reachable again.
 */
package net.zenvatra.novaplus.downloads

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Parcel
import android.widget.TextView
import com.evnorix.ottplayer.nova.R
import com.evnorix.ottplayer.nova.controller.NovaMediaController
import com.evnorix.ottplayer.offline.DownloadRegistry
import fragments.ErrorFragment
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.database.dao.TheoDownloadDao
import net.zenvatra.novaplus.database.model.DownloadEntity
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.player.PlayerTest
import net.zenvatra.novaplus.player.media.NovaMediaProvider
import net.zenvatra.novaplus.player.model.parcelable.PlayerData
import net.zenvatra.novaplus.profiles.data.ProfilesRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import kotlin.time.Duration.Companion.seconds

@OptIn(DelicateCoroutinesApi::class)
class OfflinePlaybackTest : PlayerTest() {

    private val movie = content("m1", ContentType.MOVIE, "The Lighthouse Keeper")

    @Before
    fun signedInWithAPaidPlanOnANetwork() {
        signIn()
        backend.setSubscriptionPaid("viewer@example.org", true)
        val connectivity = get<Context>().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    @Test
    fun aDownloadedMoviePlaysWithoutTheBackendFromTheProfilesPositionUntilItExpires() {
        val context = get<Context>()
        download(movie)
        val stored = (DownloadRegistry.obtain().storedProviders.value.single().mediaProvider as NovaMediaProvider).streamSession.playerData
        // The parcel is rewound after writing so that createFromParcel reads from its start; the
        // round trip must give an equal PlayerData carrying its download info.
        val parcel = Parcel.obtain().apply { stored.writeToParcel(this, 0); setDataPosition(0) }
        assertNotNull(stored.downloadInfo)
        assertEquals(stored, PlayerData.CREATOR.createFromParcel(parcel))
        val downloads = get<DownloadsRepository>()
        val profileId = runBlocking { get<ProfilesRepository>().getCurrentProfileId() }

        // From here on the backend is unreachable, so playback depends on the stored download
        // alone.
        backend.setReachable(false)
        try {
            val screen = openScreen()
            screen.screen.forwarder.openContent(movie)
            val player = startedPlayer(screen)
            idleUntil { player.player.isPlaying() }
            // The downloaded media lasts 3000 ms.
            assertEquals(3000L, player.player.getDuration())
            player.player.pause()
            player.player.seekTo(2000)
            idleUntil { player.player.currentPosition == 2000L }
            player.pause().stop().destroy()
            // Tearing the player down at 2000 ms stores two seconds of watched time for the
            // profile and marks the row as played.
            idleUntil { runBlocking { downloads.getWatchedTime("m1", profileId) } == 2.seconds }
            assertEquals(true, runBlocking { get<TheoDownloadDao>().findByContentId("m1") }!!.download.played)

            val again = startedPlayer(openScreen().also { it.screen.forwarder.openContent(movie) })
            // A second open resumes from the stored position, at 2000 ms or later.
            idleUntil { again.player.isPlaying() && again.player.currentPosition >= 2000 }
            again.pause().stop().destroy()

            // An expiry one millisecond in the past makes the next open show the expired-licence
            // error in the controller's ErrorFragment.
            DownloadRegistry.obtain().storedProviders.value.single().expiryTime = System.currentTimeMillis() - 1
            val expired = startedPlayer(openScreen().also { it.screen.forwarder.openContent(movie) })
            val controller = expired.player.mediaController as NovaMediaController
            idleUntil { (controller.controlFragment as? ErrorFragment)?.view != null }
            assertEquals(context.getString(resources.R.string.player_error_drm_license_expired),
                controller.controlFragment!!.requireView().findViewById<TextView>(R.id.error_subtitle)!!.text.toString())
        } finally {
            backend.setReachable(true)
        }
    }

    @Test
    fun aDownloadPlaysOfflineAfterAnotherDownloadIsDeleted() {
        download(movie)
        download(content("m2", ContentType.MOVIE, "Night Train"))
        // One movie is deleted and the manager is waited on until idle; the other must still play
        // with no backend.
        runBlocking { get<DownloadsRepository>().deleteDownload("m2", get<ProfilesRepository>().getCurrentProfileId()) }
        idleUntil { DownloadRegistry.obtain().downloadManager.isIdle }

        backend.setReachable(false)
        try {
            val player = startedPlayer(openScreen().also { it.screen.forwarder.openContent(movie) })
            idleUntil { player.player.isPlaying() }
        } finally {
            backend.setReachable(true)
        }
    }

    /** Downloads [content] as the detail does, and waits until it is downloaded. */
    private fun download(content: Content) {
        val profileId = runBlocking { get<ProfilesRepository>().getCurrentProfileId() }
        // downloadContent suspends, so it runs on GlobalScope while idleUntil pumps the looper
        // until the DAO row reads DOWNLOADED.
        GlobalScope.launch { get<DownloadsRepository>().downloadContent(content, profileId, null, null, null) }
        idleUntil { runBlocking { get<TheoDownloadDao>().findByContentId(content.id) }?.download?.state == DownloadEntity.State.DOWNLOADED }
    }
}
