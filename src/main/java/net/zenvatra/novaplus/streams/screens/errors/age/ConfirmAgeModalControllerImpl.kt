/*
 * Drives a day, month and year picker for confirming a birth date. Three state flows hold the
 * selections. createPageState combines them into an AgeState whose option lists depend on today's
 * date from the injected provider. Each setter pushes a new value, which yields a new state.
 * confirm builds a LocalDate from the three selections and sends it as the result through
 * navController.
 */
package net.zenvatra.novaplus.streams.screens.errors.age

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import net.zenvatra.novaplus.base.utils.CurrentDateProvider
import net.zenvatra.novaplus.streams.screens.errors.container.ErrorContainer
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.TemporalAdjusters

class ConfirmAgeModalControllerImpl(private val currentDateProvider: CurrentDateProvider) : ConfirmAgeModalController() {
    /**
     * Each selection starts as null, meaning nothing is picked yet; clear returns all three to
     * null.
     */
    private val selectedDayStream = MutableStateFlow(null as Int?)
    private val selectedMonthStream = MutableStateFlow(null as Int?)
    private val selectedYearStream = MutableStateFlow(null as Int?)

    override fun createPageState(): Flow<ErrorContainer.AgeState> {
        return combine(selectedDayStream, selectedMonthStream, selectedYearStream) { day, month, year ->
            val years = yearsRangeOf()
            // With no year selected, 1900 is used, which gives all twelve months as long as the
            // current year is later.
            val months = monthsForYear(year ?: 1900)
            // Example: month 2 of 2020 gives days 1..29.
            // Without a selected year, a leap year stands in, so 29 February stays selectable.
            val days = daysInMonth(month ?: 1, year ?: 1904)
            // Drop selections that are no longer among the available options.
            if (month !in months) selectedMonthStream.value = null
            // Writing to a stream here makes combine run again with the reset value. A day that is
            // already null is written as null again, which the state flow ignores as an unchanged
            // value.
            if (day !in days) selectedDayStream.value = null

            ErrorContainer.AgeState(
                day = ConfirmAgeModalController.PickerState(day, days),
                month = ConfirmAgeModalController.PickerState(month, months),
                year = ConfirmAgeModalController.PickerState(year, years),
            )
        }
    }

    // Days of the month, limited to today when the month is the current one.
    private fun daysInMonth(month: Int, year: Int): List<Int> {
        // Example: with today 15 March 2024, month 3 of 2024 gives 1..15, while month 2 of 2024
        // gives 1..29.
        val range = when {
            (currentDate.year == year && currentDate.monthValue == month) -> 1..currentDate.dayOfMonth
            else -> 1..LocalDate.of(year, month, 1).with(TemporalAdjusters.lastDayOfMonth()).dayOfMonth
        }
        return range.toList()
    }

    // Months of the year, limited to the current month when the year is the current one.
    private fun monthsForYear(year: Int): List<Int> {
        // Example: with today in March 2024, year 2024 gives 1..3 and any earlier year gives
        // 1..12.
        return if (year < currentDate.year) (1..12).toList() else (1..currentDate.monthValue).toList()
    }

    override fun setMonth(month: Int) {
        selectedMonthStream.value = month
    }

    // Years from the current one down to 1900.
    private fun yearsRangeOf(): List<Int> {
        return (1900..currentDate.year).reversed().toList()
    }

    /**
     * Each read calls the provider again, so every recomputation of the lists uses the date at
     * that moment.
     */
    private val currentDate: LocalDate get() = currentDateProvider.currentDate()

    override fun setYear(year: Int) {
        selectedYearStream.value = year
    }

    override fun clear() {
        selectedDayStream.value = null
        selectedMonthStream.value = null
        selectedYearStream.value = null
    }

    override fun setDay(day: Int) {
        selectedDayStream.value = day
    }

    override fun confirm() {
        val day = selectedDayStream.value
        val month = selectedMonthStream.value
        val year = selectedYearStream.value

        // Nothing is sent until all three values are set, and nothing is sent while navController
        // is null.
        if (day != null && month != null && year != null) {
            val date = LocalDate.of(year, month, day)
            navController?.sendResult(ConfirmAgeModalController.Confirmed(date))
        }
    }

    companion object {

        @VisibleForTesting
        const val YEAR_MIN = 1900

        @VisibleForTesting
        const val MONTH_MIN = 1

        @VisibleForTesting
        const val MONTH_MAX = 12

        @VisibleForTesting
        const val DAY_MIN = 1
    }
}
