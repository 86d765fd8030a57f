/*
 * Checks the Coming soon list on the Upcoming tab. Tapping a show's title opens its details, the
 * first clickable node plays e2 and the third saves m3 as a favourite, which is confirmed in
 * FavoritesRepository. Finally the list must scroll to a further show.
 */
package net.zenvatra.novaplus.main

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.domain.repository.FavoritesRepository
import org.junit.Assert.assertEquals
import org.junit.Test

class UpcomingShowsTest : MainScreenTest() {

    @Test
    fun comingSoonListsTheShowsWhosePreviewTitleAndHeartWork() {
        launchTab(R.id.Navigation_Upcoming).use {
            waitForText("Summer Fair")
            compose.onNodeWithText("Summer Fair").performClick()
            assertEquals(listOf("m3"), details.map { it.id })

            // Clickable nodes are picked by their index in the semantics tree, so the order of the
            // first item's nodes decides which one plays and which one saves the favourite.
            compose.onAllNodes(hasClickAction())[0].performClick()
            assertEquals(listOf("e2"), played.map { (it as net.zenvatra.novaplus.domain.Content).id })

            compose.onAllNodes(hasClickAction())[2].performClick()
            // The favourite is saved later, so the repository is fetched again and polled until m3
            // appears.
            idleUntil {
                runBlocking { get<FavoritesRepository>().run { fetchFavorites(); observeFavorites().first() } }
                    .contentLists.flatten().any { it.id == "m3" }
            }
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Harbour Lights"))
        }
    }
}
