/*
 * Opens a show's detail from the overview's Series row and covers the season picker, the episode
 * rows and the favourite button for a guest. The picker and the login run as their own activities,
 * and their results are handed back to the detail through Robolectric's receiveResult.
 */
package net.zenvatra.novaplus.detail

import android.app.Activity
import android.view.ViewGroup
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.database.dao.UserDao
import net.zenvatra.novaplus.base.screens.view.DownloadButton
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.repository.FavoritesRepository
import net.zenvatra.novaplus.login.screens.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ShowDetailTest : DetailScreenTest() {

    @Test
    fun theSeasonPickerSwitchesTheEpisodesWhosePlayAndDownloadButtonsHandOver() {
        openFromOverview("Series").use { detail ->
            detail.waitForView("Harbour Lights 1")
            detail.waitForView("Harbour Lights 2")

            // Tapping the season label starts the picker, and the season picked there comes back
            // to the detail as the activity result.
            detail.waitForView("Season 1").click()
            val pick = nextStarted()
            ActivityScenario.launchActivityForResult<FragmentActivity>(pick).use { picker ->
                picker.waitForView("Season 2").click()
                detail.onActivity { shadowOf(it).receiveResult(pick, picker.result.resultCode, picker.result.resultData) }
            }

            // Season 2's episodes now show instead of season 1's.
            val episode = detail.waitForView("Harbour Lights 2x1")
            episode.click()
            assertEquals(listOf("e3"), played.map { (it as Content).id })

            // The episode title's grandparent is its row, and the row holds exactly one
            // DownloadButton.
            val row = episode.parent.parent as ViewGroup
            (0 until row.childCount).map(row::getChildAt).filterIsInstance<DownloadButton>().single().performClick()
            idleUntil { downloads.isNotEmpty() }
            // The download is recorded with the episode e3 and its show s1 as parent.
            assertEquals(listOf("e3" to "s1"), downloads)
        }
    }

    @Test
    fun aGuestsFavouriteAsksForTheLoginAndIsKeptOnceTheLoginComesBack() {
        // Logs out and deletes the stored users, so the detail is opened by a guest.
        runBlocking { get<AuthRepository>().logout(); get<UserDao>().deleteUsers() }
        openFromOverview("Series").use { detail ->
            detail.waitForView("My list").click()
            val login = nextStarted()
            assertEquals(LoginActivity::class.java.name, login.component?.className)

            // Logs in outside the UI and then reports RESULT_OK back to the detail, which must
            // then finish adding the favourite.
            runBlocking { get<AuthRepository>().login("viewer@example.org", "viewer-pass") }
            detail.onActivity { shadowOf(it).receiveResult(login, Activity.RESULT_OK, null) }
            detail.waitForView("In my list")
            // Loads the favourites from the server before reading them, so the check does not rest
            // only on what the app has stored.
            val favourites = runBlocking { get<FavoritesRepository>().run { fetchFavorites(); observeFavorites().first() } }
            assertEquals(listOf("s1"), favourites.contentLists.flatten().map { it.id })
        }
    }
}
