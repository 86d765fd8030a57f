/*
 * Calls the main screen's repositories directly against the test backend after a sign-in, with no
 * UI. It checks the order of the overview's sections and what hideContent does to continue
 * watching. It also checks that rented titles carry an expiry, and how search groups results and
 * suggests recent searches.
 */
package net.zenvatra.novaplus.main

import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.BackendTest
import net.zenvatra.novaplus.auth.model.repository.AuthRepository
import net.zenvatra.novaplus.domain.ContentType
import net.zenvatra.novaplus.main.model.ContentModels.OverviewSection
import net.zenvatra.novaplus.main.model.repository.ChannelRepository2
import net.zenvatra.novaplus.main.model.repository.MainRepository
import net.zenvatra.novaplus.main.model.repository.SubscriptionRepository
import net.zenvatra.novaplus.networking.model.request.SaveRecentSearchRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.ZonedDateTime

class MainRepositoriesTest : BackendTest() {

    @Test
    fun theOverviewHasItsRowsAndAHiddenTitleLeavesContinueWatching() = runBlocking {
        get<AuthRepository>().login("viewer@example.org", "viewer-pass")
        val overview = get<MainRepository>()

        // getOverview(null) asks for the default overview; the livetv argument further down
        // returns the live channels instead.
        val sections = overview.getOverview(null).sections
        assertEquals(
            listOf(OverviewSection.Type.HEADLINE, OverviewSection.Type.WATCHING, OverviewSection.Type.LIVE, OverviewSection.Type.CONTENT,
                OverviewSection.Type.CONTENT, OverviewSection.Type.FUTURE, OverviewSection.Type.RENTED),
            sections.map { it.type },
        )
        // Index 1 is the WATCHING section asserted above; single() checks that it holds one item.
        val watching = sections[1].items.single() as OverviewSection.WatchingContentItem
        // Episode e1 comes back with progress 1 against a length of 2700.
        assertEquals(listOf("e1", 1, 2700), listOf(watching.content.id, watching.progress, watching.length))
        // The first CONTENT row, at index 3, carries a filter named category.
        assertEquals("category", sections[3].contentFilter?.name)
        assertEquals(listOf("c1"), overview.getOverview("livetv").liveChannels?.map { it.id })

        overview.hideContent("e1")
        // Hiding the only watched title removes the whole WATCHING section, not just its item.
        assertTrue(overview.getOverview(null).sections.none { it.type == OverviewSection.Type.WATCHING })
    }

    @Test
    fun rentedTitlesComeWithTheirTimeLeft() = runBlocking {
        get<AuthRepository>().login("viewer@example.org", "viewer-pass")

        val rented = get<ChannelRepository2>().getRented().single()
        assertEquals("m2", rented.content.id)
        // Only more than a day left is required, so the check holds whenever the test runs.
        assertTrue(rented.expiresAt!!.isAfter(ZonedDateTime.now().plusDays(1)))
    }

    @Test
    fun searchFindsTitlesByGroupAndTheEmptyQuerySuggestsTheRecentSearches() = runBlocking {
        get<AuthRepository>().login("viewer@example.org", "viewer-pass")
        val search = get<SubscriptionRepository>()

        val found = search.search("harbour")
        // Results come grouped, shows before videos; the episodes e1 and e2 fall under videos.
        assertEquals(listOf("shows", "videos"), found.groups.map { it.id })
        assertEquals(listOf("s1"), found.groups[0].contents.map { it.id })
        assertTrue(found.groups[1].contents.map { it.id }.containsAll(listOf("e1", "e2")))
        assertTrue(found.groups[1].contents.all { it.type == ContentType.EPISODE })
        // With no recent searches saved, an empty query gives no suggestions.
        assertTrue(search.search("").suggestions.isEmpty())

        search.saveRecentSearch(SaveRecentSearchRequest("night", "m2"))
        search.saveRecentSearch(SaveRecentSearchRequest("harbour", "s1"))
        val recent = search.search("")
        // The suggestions list the most recently saved query first.
        assertEquals(listOf("harbour", "night"), recent.suggestions)
        // An empty query returns suggestions only, with no result groups.
        assertTrue(recent.groups.isEmpty())
    }
}
