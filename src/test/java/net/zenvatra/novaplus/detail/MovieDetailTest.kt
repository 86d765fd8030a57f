package net.zenvatra.novaplus.detail

import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.repository.contentinfo.ContentInfoApi
import net.zenvatra.novaplus.main.R
import net.zenvatra.novaplus.navigation.NavigationRouter
import org.junit.Assert.assertEquals
import org.junit.Test

class MovieDetailTest : DetailScreenTest() {

    @Test
    fun theMovieShowsItsInfoKeepsItsFavouriteOnTheServerAndHandsTrailerAndPlayToThePlayer() {
        openFromMainScreen("m1").use { detail ->
            detail.view("A keeper and a storm.")
            detail.view("Cast: Ben Hall, Cleo Marsh")
            detail.view("Directed by: Ada Stone")
            detail.view("12+")
            detail.view("In cinemas again from Friday.")

            detail.view("Trailer").click()
            detail.view("Play").click()
            assertEquals(listOf("t1", "m1"), played.map { (it as Content).id })

            detail.view("My list").click()
            detail.view("In my list")
        }
        launchTab(R.id.Navigation_Favorites).use { it.waitForView("The Lighthouse Keeper") }
    }

    /** The movie's detail, opened through the navigator from the tab on the main screen. */
    private fun openFromMainScreen(movieId: String): ActivityScenario<FragmentActivity> {
        val movie = runBlocking { get<ContentInfoApi>().getContent(movieId) }
        launchTab(R.id.Navigation_Upcoming).use { main ->
            main.onActivity { get<NavigationRouter>().openDetail(it.supportFragmentManager.findFragmentById(R.id.fragment_container)!!, movie) }
        }
        return ActivityScenario.launch(nextStarted())
    }
}
