package net.zenvatra.novaplus.streams.screens.adultwarning

import net.zenvatra.novaplus.streams.R

internal class DaySpinnerBinder(
    private val views: AgeConfirmationViews,
    private val fragment: AgeConfirmationFragment
) : (RangeState) -> Unit {
    private fun bind(data: RangeState) {
        // Rebuilding the adapter each time lets the day list change length between states;
        // selectedIndex must stay below data.values.size.
        views.daySpinner.adapter = NumberSpinnerAdapter(
            views.context,
            R.layout.adult_warning_picker_day,
            data.values.map { fragment.toDayItem(it) }
        )

        // Prevent triggering listener which buggers up the initial setting on spinner creation
        fragment.setDaySpinnerEnabled(false)
        // Select the current day
        views.daySpinner.setSelection(data.selectedIndex)
    }

    // region << Boilerplate >>
    override fun invoke(state: RangeState) = bind(state)
    // endregion
}
