package net.zenvatra.novaplus.streams.screens.adultwarning

import net.zenvatra.novaplus.streams.R

internal class MonthSpinnerBinder(
    private val views: AgeConfirmationViews,
    private val fragment: AgeConfirmationFragment
) : (RangeState) -> Unit {
    private fun bind(data: RangeState) {
        // The adapter is rebuilt on each state; selectedIndex must fall within data.values, since
        // it is a list position rather than a month number.
        views.monthSpinner.adapter = NumberSpinnerAdapter(
            views.context,
            R.layout.adult_warning_picker_month,
            data.values.map { fragment.toMonthItem(it) }
        )

        // Prevent triggering listener which buggers up the initial setting on spinner creation
        fragment.setMonthSpinnerEnabled(false)
        // Select the current month
        views.monthSpinner.setSelection(data.selectedIndex)
    }

    // region << Boilerplate >>
    override fun invoke(state: RangeState) = bind(state)
    // endregion
}
