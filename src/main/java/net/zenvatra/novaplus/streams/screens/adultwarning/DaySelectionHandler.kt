/*
 * Routes a day-spinner selection to the view model, or marks a day selection as pending while the
 * fragment reports that days are not selectable.
 */
package net.zenvatra.novaplus.streams.screens.adultwarning

import android.view.View
import android.widget.AdapterView
import kotlinx.coroutines.CoroutineScope

internal class DaySelectionHandler(
    private val fragment: AgeConfirmationFragment
) : suspend (CoroutineScope, AdapterView<*>?, View?, Int, Long) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope,
        parent: AdapterView<*>?,
        view: View?,
        dayIndex: Int,
        id: Long
    ) {
        // When not selectable, the index is not stored; only the pending flag records that a
        // selection happened.
        if (fragment.isDaySelectable()) fragment.viewModel.selectDay(dayIndex)
        else fragment.dayPending = true
    }
}
