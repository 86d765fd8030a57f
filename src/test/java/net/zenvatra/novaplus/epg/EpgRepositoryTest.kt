/*
 * Fetches one day's programme from the test backend without neighbouring days and checks its
 * single channel's items and the VOD button of the second item.
 */
package net.zenvatra.novaplus.epg

import kotlinx.coroutines.runBlocking
import net.zenvatra.novaplus.BackendTest
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import net.zenvatra.novaplus.epg.domain.EpgRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDate

class EpgRepositoryTest : BackendTest() {

    @Test
    fun theProgrammeOfADayIsFetchedPerChannel() = runBlocking {
        val day = LocalDate.of(2026, 12, 15)

        val programme = get<EpgRepository>().getDailyEpgProgram(day, loadPrevious = false, loadNext = false).single()

        assertEquals(day, programme.date)
        val channel = programme.channelPrograms.single()
        assertEquals("Nova One", channel.channel.name)
        // Items come in start order, and their formatted start times are hours and minutes.
        assertEquals(listOf("06:00", "20:15"), channel.items.map { it.startAtFormatted })
        assertEquals(day, channel.items[1].startAt.toLocalDate())
        val button = channel.items[1].buttons.single()
        assertEquals(DailyEpgProgram.Item.Button.ButtonType.VOD, button.type)
        assertEquals("The Lighthouse Keeper", button.content.title)
    }
}
