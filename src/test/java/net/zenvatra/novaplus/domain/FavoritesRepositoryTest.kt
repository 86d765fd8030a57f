/*
 * Checks adding, listing and removing favourites on the test backend after a login; the list comes
 * back as one "My list" category in the order the contents were added.
 */
package net.zenvatra.novaplus.domain

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.BackendTest
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.repository.FavoritesRepository
import org.junit.Assert.assertEquals
import org.junit.Test

class FavoritesRepositoryTest : BackendTest() {

    @Test
    fun favouritesAreAddedListedAndRemoved() = runBlocking {
        get<AuthRepository>().login("viewer@example.org", "viewer-pass")
        val favorites = get<FavoritesRepository>()

        favorites.addFavorite("m1")
        favorites.addFavorite("s1")
        val added = favorites.observeFavorites().first()
        assertEquals(listOf("My list"), added.categoryNames)
        assertEquals(listOf("The Lighthouse Keeper", "Harbour Lights"), added.contentLists.single().map { it.title })
        assertEquals(ContentType.TV_SHOW, added.contentLists.single()[1].type)

        favorites.removeFavorite("m1")
        // After m1 is removed, only s1 is left.
        assertEquals(listOf("s1"), favorites.observeFavorites().first().contentLists.single().map { it.id })
    }
}
