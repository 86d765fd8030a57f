/*
 * Checks the favorites tab before and after FavoritesRepository.addFavorite: first the empty
 * message, then a My list section whose item opens m1's detail through the recording navigator.
 */
package net.zenvatra.novaplus.main

import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.domain.repository.FavoritesRepository
import org.junit.Assert.assertEquals
import org.junit.Test

class FavoritesTest : MainScreenTest() {

    @Test
    fun theListIsEmptyUntilTheUserAddsAndThenShowsWhatWasAddedInItsCategoryTab() {
        launchTab(R.id.Navigation_Favorites).use { it.waitForView("Nothing in your list yet.") }

        // Each launchTab creates a new activity, so the second launch loads the list again with m1
        // added.
        runBlocking { get<FavoritesRepository>().addFavorite("m1") }
        launchTab(R.id.Navigation_Favorites).use {
            it.waitForView("My list")
            it.waitForView("The Lighthouse Keeper").tap()
            assertEquals(listOf("m1"), details.map { content -> content.id })
        }
    }
}
