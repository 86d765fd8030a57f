/*
 * Routes a month-spinner selection to the view model, or marks a month selection as pending while
 * the fragment reports that months are not selectable.
 */
package net.zenvatra.novaplus.streams.screens.adultwarning

import android.view.View
import android.widget.AdapterView
import kotlinx.coroutines.CoroutineScope

internal class MonthSelectionHandler(
    private val fragment: AgeConfirmationFragment
) : suspend (CoroutineScope, AdapterView<*>?, View?, Int, Long) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope,
        parent: AdapterView<*>?,
        view: View?,
        monthIndex: Int,
        id: Long
    ) {
        // When not selectable, the index is not stored; only the pending flag records that a
        // selection happened.
        if (fragment.isMonthSelectable()) fragment.viewModel.selectMonth(monthIndex)
        else fragment.monthPending = true
    }
}
