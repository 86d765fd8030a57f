package net.zenvatra.novaplus.streams.screens.adultwarning

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment
import net.zenvatra.novaplus.streams.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.LocalDate

/**
 * The viewer's birth date, picked by day, month and year, handed back to the calling screen as
 * its result. Only a selection that follows a touch on its picker is taken for the user's.
 */
class AgeConfirmationFragment : BaseFragment<AgeConfirmationViews>() {

    companion object {
        private const val BIRTH_DATE = "birth_date"
        /**
         * Ordered January first, so month number m uses index m - 1.
         */
        private val MONTHS = intArrayOf(
            R.string.adult_warning_picker_month_january, R.string.adult_warning_picker_month_february,
            R.string.adult_warning_picker_month_march, R.string.adult_warning_picker_month_april,
            R.string.adult_warning_picker_month_may, R.string.adult_warning_picker_month_june,
            R.string.adult_warning_picker_month_july, R.string.adult_warning_picker_month_august,
            R.string.adult_warning_picker_month_september, R.string.adult_warning_picker_month_october,
            R.string.adult_warning_picker_month_november, R.string.adult_warning_picker_month_december,
        )

        /**
         * The extra holds the ISO form (yyyy-MM-dd) written on confirm; a missing extra gives
         * null.
         */
        fun dateFrom(data: Intent): LocalDate? = data.getStringExtra(BIRTH_DATE)?.let(LocalDate::parse)

        /**
         * "1990-12-31" gives 1990.
         */
        fun yearFrom(data: Intent): Int? = dateFrom(data)?.year
    }

    val viewModel: AgeConfirmationViewModel by viewModel()

    var yearPending = false
    var monthPending = false
    var dayPending = false

    private var yearSelectable = false
    private var monthSelectable = false
    private var daySelectable = false

    override fun createContentView(parent: Context) = AgeConfirmationViews(parent)

    override fun AgeConfirmationViews.viewCreated(savedState: Bundle?) {
        // Each list feeds its own binder, which receives both the view bundle and this fragment.
        viewModel.yearsLiveData.observe(YearSpinnerBinder(this, this@AgeConfirmationFragment))
        viewModel.monthsLiveData.observe(MonthSpinnerBinder(this, this@AgeConfirmationFragment))
        viewModel.daysLiveData.observe(DaySpinnerBinder(this, this@AgeConfirmationFragment))
        // The lambda sets the gate on a touch; the handler object gets every selection, including
        // ones the user did not make.
        yearSpinner.onSelected(YearSelectionCheckHandler(this@AgeConfirmationFragment)) { yearSelectable = true }
        monthSpinner.onSelected(MonthSelectionHandler(this@AgeConfirmationFragment)) { monthSelectable = true }
        daySpinner.onSelected(DaySelectionHandler(this@AgeConfirmationFragment)) { daySelectable = true }
        confirmButton.setOnClickListener {
            requireActivity().run {
                // The date's toString gives the ISO form that dateFrom parses. finish() then
                // closes the host activity, so the caller receives RESULT_OK with the extra.
                setResult(Activity.RESULT_OK, Intent().putExtra(BIRTH_DATE, viewModel.birthDate.toString()))
                finish()
            }
        }
    }

    /**
     * Public setters for the same gates that a touch opens.
     */
    fun setYearSpinnerEnabled(enabled: Boolean) { yearSelectable = enabled }
    fun setMonthSpinnerEnabled(enabled: Boolean) { monthSelectable = enabled }
    fun setDaySpinnerEnabled(enabled: Boolean) { daySelectable = enabled }

    fun isYearSelectable() = yearSelectable
    fun isMonthSelectable() = monthSelectable
    fun isDaySelectable() = daySelectable

    fun toYearItem(year: Int) = year.toString()
    /**
     * Month 3 reads MONTHS[2], the March string; 0 or 13 falls outside the array and throws.
     */
    fun toMonthItem(month: Int) = getString(MONTHS[month - 1])
    fun toDayItem(day: Int) = day.toString()

    /** Hands each selection to handler; a touch on the picker lets the user's next selection through. */
    @SuppressLint("ClickableViewAccessibility")
    private fun Spinner.onSelected(
        handler: suspend (CoroutineScope, AdapterView<*>?, View?, Int, Long) -> Unit,
        enable: () -> Unit,
    ) {
        // Returns false so the touch still reaches the spinner and opens its dropdown. enable runs
        // on every touch event, not only the first.
        setOnTouchListener { _, _ -> enable(); false }
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Android also calls this when the spinner sets its first item without a touch; the
            // selectable flags are what tell those calls apart.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Runs in the view's lifecycle scope, so it is cancelled when the view is
                // destroyed. The handler receives that coroutine's scope as its first argument.
                viewLifecycleOwner.lifecycleScope.launch { handler(this, parent, view, position, id) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
    }
}
