/*
 * Drives a year, month and day picker for a birth date that can't be later than the provider's
 * current date. Each of three LiveData streams holds a RangeState of allowed values and the
 * selected one. Selecting a year refreshes months and then days, and selecting a month refreshes
 * days. After a refresh, a selection outside its new range moves to the largest allowed value.
 * Selection methods take an index into the current values list, and birthDate combines the three
 * selections.
 */
package net.zenvatra.novaplus.streams.screens.adultwarning

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.zenvatra.novaplus.base.screens.viewmodel.BaseViewModel2
import net.zenvatra.novaplus.base.utils.CurrentDateProvider
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.TemporalAdjusters

class AgeConfirmationViewModel(
    private val currentDateProvider: CurrentDateProvider
) : BaseViewModel2() {
    companion object {
        private const val YEAR_MIN = 1900
        private const val MONTH_MIN = 1
        private const val MONTH_MAX = 12
        private const val DAY_MIN = 1
    }

    /**
     * The streams must stay in this order, because the initial month and day ranges read the level
     * above through selectedYear and selectedMonth; all three start on today's date.
     */
    private val _yearsLiveData = MutableLiveData(RangeState(getYears(), currentDate.year))
    val yearsLiveData: LiveData<RangeState> = _yearsLiveData

    private val _monthsLiveData = MutableLiveData(RangeState(getMonthsInYear(selectedYear), currentDate.monthValue))
    val monthsLiveData: LiveData<RangeState> = _monthsLiveData

    private val _daysLiveData = MutableLiveData(RangeState(getDaysInMonth(selectedMonth, selectedYear), currentDate.dayOfMonth))
    val daysLiveData: LiveData<RangeState> = _daysLiveData

    private val currentDate: LocalDate get() = currentDateProvider.currentDate()
    val birthDate: LocalDate get() = LocalDate.of(selectedYear, selectedMonth, selectedDay)

    val selectedYear: Int get() = yearsLiveData.value!!.selected
    val selectedMonth: Int get() = monthsLiveData.value!!.selected
    val selectedDay: Int get() = daysLiveData.value!!.selected

    fun getYears() = (YEAR_MIN..currentDate.year).toList()

    /**
     * For example, in March of the current year this gives 1 to 3, while any earlier year gets all
     * twelve months.
     */
    fun getMonthsInYear(selectedYear: Int) = if (selectedYear < currentDate.year) (MONTH_MIN..MONTH_MAX).toList() else (MONTH_MIN..currentDate.monthValue).toList()

    /**
     * Only the current year and month stop at today; other months end at lastDayOfMonth, so
     * February 2024 gives 1 to 29.
     */
    fun getDaysInMonth(selectedMonth: Int, selectedYear: Int) =
        if (currentDate.year == selectedYear && currentDate.monthValue == selectedMonth)
            (DAY_MIN..currentDate.dayOfMonth).toList()
        else
            (DAY_MIN..LocalDate.of(selectedYear, selectedMonth, 1).with(TemporalAdjusters.lastDayOfMonth()).dayOfMonth)
                .toList()

    // Replaces the current value with the updated one; does nothing while no value is set.
    private fun <T> MutableLiveData<T>.updateLiveData(updater: (T) -> T) {
        val current = this.value
        if (current != null) {
            value = updater(current)
        }
    }

    fun selectDay(dayIndex: Int) {
        _daysLiveData.updateLiveData {
            // dayIndex must lie within the current values list, or the lookup throws.
            it.copy(selected = it.values[dayIndex])
        }
    }

    fun selectMonth(monthIndex: Int) {
        _monthsLiveData.updateLiveData {
            it.copy(selected = it.values[monthIndex])
        }
        refreshDays()
    }

    fun selectYear(yearIndex: Int) {
        _yearsLiveData.updateLiveData {
            it.copy(selected = it.values[yearIndex])
        }
        // Months are refreshed before days because the day range depends on the possibly moved
        // month.
        refreshMonths()
        refreshDays()
    }

    fun refreshMonths() {
        val values = getMonthsInYear(selectedYear)
        // The list always starts at 1, so maxOrNull never returns null here.
        _monthsLiveData.value = RangeState(values, if (values.contains(selectedMonth)) selectedMonth else values.maxOrNull()!!)
    }

    fun refreshDays() {
        val values = getDaysInMonth(selectedMonth, selectedYear)
        _daysLiveData.value = RangeState(getDaysInMonth(selectedMonth, selectedYear), if (values.contains(selectedDay)) selectedDay else values.maxOrNull()!!)
    }
}
