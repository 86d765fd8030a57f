package net.zenvatra.novaplus.streams.screens.adultwarning

import net.zenvatra.novaplus.streams.R

internal class YearSpinnerBinder(
    private val views: AgeConfirmationViews,
    private val fragment: AgeConfirmationFragment
) : (RangeState) -> Unit {
    private fun bind(data: RangeState) {
        // Every state replaces the whole adapter, so selectedIndex is a position in data.values,
        // not a year; index 0 picks the first mapped entry.
        views.yearSpinner.adapter = NumberSpinnerAdapter(
            views.context,
            R.layout.adult_warning_picker_year,
            data.values.map { fragment.toYearItem(it) }
        )

        // Prevent triggering listener which buggers up the initial setting on spinner creation
        fragment.setYearSpinnerEnabled(false)
        // Select the current year
        views.yearSpinner.setSelection(data.selectedIndex)
    }

    // region << Boilerplate >>
    override fun invoke(state: RangeState) = bind(state)
    // endregion
}
