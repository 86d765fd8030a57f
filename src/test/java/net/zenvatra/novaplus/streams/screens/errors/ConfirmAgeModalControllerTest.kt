/*
 * Drives the age confirmation modal's controller directly. Setters pick the year, month and day,
 * and the page state flow shows the choices. Confirm sends a result to the bound nav controller's
 * age page listener only once a full date is picked.
 */
package net.zenvatra.novaplus.streams.screens.errors

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zenvatra.novaplus.base.screens.navigation.NavigationResult
import net.zenvatra.novaplus.base.utils.CurrentDateProvider
import net.zenvatra.novaplus.streams.screens.errors.age.ConfirmAgeModalController
import net.zenvatra.novaplus.streams.screens.errors.age.ConfirmAgeModalControllerImpl
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorNavController
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class ConfirmAgeModalControllerTest {

    @Test
    fun aDayThatTheMonthPickedLaterLacksIsClearedSoNoDateIsConfirmedUntilADayIsPickedAgain() = runBlocking {
        val controller = ConfirmAgeModalControllerImpl(CurrentDateProvider())
        val results = mutableListOf<NavigationResult>()
        // Results reach the test only through this listener, so an empty list means confirm sent
        // nothing.
        controller.bindNavController(ErrorNavController().apply { setOnResultListener(ErrorPage.AgePage) { results += it } })
        val states = controller.createPageState()
        controller.setYear(2001)
        controller.setMonth(1)
        controller.setDay(31)
        // January 2001 allows the 31st, but February 2001 is not a leap year and has 28 days, so
        // the 31st has to go.
        controller.setMonth(2)

        // The flow may show an older state first, so it is awaited, for at most five seconds,
        // until no day is selected; the days then offered must be 1 to 28.
        assertEquals((1..28).toList(), withTimeout(5_000) { states.first { it.day.selected == null } }.day.values)
        controller.confirm()
        assertEquals(emptyList<NavigationResult>(), results)

        controller.setDay(28)
        controller.confirm()
        assertEquals(LocalDate.of(2001, 2, 28), (results.single() as ConfirmAgeModalController.Confirmed).date)
    }

    @Test
    fun theTwentyNinthOfFebruaryPickedBeforeTheYearStaysForALeapYear() = runBlocking {
        val controller = ConfirmAgeModalControllerImpl(CurrentDateProvider())
        val results = mutableListOf<NavigationResult>()
        controller.bindNavController(ErrorNavController().apply { setOnResultListener(ErrorPage.AgePage) { results += it } })
        val states = controller.createPageState()
        controller.setMonth(2)
        controller.setDay(29)
        // Each choice is awaited in the state before the next is made, so the year 2000, a leap
        // year, lands after the 29th is already held and must keep it.
        withTimeout(5_000) { states.first { it.day.selected == 29 } }
        controller.setYear(2000)
        withTimeout(5_000) { states.first { it.year.selected == 2000 } }

        controller.confirm()
        assertEquals(LocalDate.of(2000, 2, 29), (results.single() as ConfirmAgeModalController.Confirmed).date)
    }
}
