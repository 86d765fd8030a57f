/*
 * Opens a movie's detail from the overview's Films row, using DetailScreenTest, and checks its
 * text, the handover of trailer and film to the player, and the favourite button. A second test
 * puts in its own downloads repository that refuses to start without a parental PIN. It then plays
 * the PIN screen's result back into the detail and checks that the download starts again with that
 * PIN.
 */
package net.zenvatra.novaplus.detail

import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.emptyFlow
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.view.DownloadButton
import net.zenvatra.novaplus.base.screens.view.PinView
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.exception.MissingPinException
import net.zenvatra.novaplus.downloads.DownloadsRepository
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.streams.screens.parentallock.ParentalLockFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

class MovieDetailTest : DetailScreenTest() {

    @Test
    fun theMovieShowsItsInfoKeepsItsFavouriteOnTheServerAndHandsTrailerAndPlayToThePlayer() {
        openFromOverview("Films").use { detail ->
            detail.waitForView("A keeper and a storm.")
            detail.waitForView("Cast: Ben Hall, Cleo Marsh")
            detail.waitForView("Directed by: Ada Stone")
            detail.waitForView("12+")
            detail.waitForView("In cinemas again from Friday.")

            // The trailer goes to the player first and the film after it, so played lists t1 and
            // then m1.
            detail.waitForView("Trailer").click()
            detail.waitForView("Play").click()
            assertEquals(listOf("t1", "m1"), played.map { (it as Content).id })

            // Tapping the button switches its label to "In my list".
            detail.waitForView("My list").click()
            detail.waitForView("In my list")
        }
        // The favourites tab then lists the movie.
        launchTab(R.id.Navigation_Favorites).use { it.waitForView("The Lighthouse Keeper") }
    }

    @Test
    fun theDownloadOfAMovieBehindThePinAsksForItAndStartsWithIt() {
        val started = mutableListOf<String?>()
        // Loads this repository for this test only, in place of the recording one from
        // DetailScreenTest.
        loadKoinModules(module {
            single<DownloadsRepository> {
                object : DownloadsRepository by notRecorded() {
                    override suspend fun isAnythingDownloaded(profileId: String?) = false

                    override suspend fun downloadContent(content: Content, currentProfileId: String?, parentContent: Content?, parentalPin: String?, claimedBirthDate: LocalDate?): Nothing {
                        // Without a PIN the download fails with MissingPinException, which makes
                        // the detail start the parental lock screen, as checked below.
                        if (parentalPin == null) throw MissingPinException("Enter the profile's PIN.")
                        started += parentalPin
                        // Suspends until cancelled, so the download counts as running for the rest
                        // of the test.
                        awaitCancellation()
                    }

                    override fun observeDownload(contentId: String, profileId: String?) = emptyFlow<Nothing>()
                }
            }
        })
        openFromOverview("Films").use { detail ->
            detail.waitForView("Play")
            detail.onActivity { it.window.decorView.find<DownloadButton>()!!.performClick() }
            val pin = nextStarted()
            assertEquals(ParentalLockFragment::class.java.name, pin.getStringExtra("fragment_name"))
            // Starts the lock screen for a result, types the PIN into it, and passes its result
            // code and data back to the detail the way the system would.
            ActivityScenario.launchActivityForResult<FragmentActivity>(pin).use { lock ->
                lock.onActivity { it.window.decorView.find<PinView>()!!.setText("1234") }
                detail.onActivity { shadowOf(it).receiveResult(pin, lock.result.resultCode, lock.result.resultData) }
            }
            // Waits until the detail has tried the download again, because the retry runs on its
            // own.
            idleUntil { started.isNotEmpty() }
            assertEquals(listOf("1234"), started)
        }
    }
}
