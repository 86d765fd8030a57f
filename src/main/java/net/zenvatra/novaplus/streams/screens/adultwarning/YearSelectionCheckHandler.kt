/*
 * Routes a year-spinner selection to the view model, or marks a year selection as pending while
 * the fragment reports that years are not selectable.
 */
package net.zenvatra.novaplus.streams.screens.adultwarning

import android.view.View
import android.widget.AdapterView
import kotlinx.coroutines.CoroutineScope

internal class YearSelectionCheckHandler(
    private val fragment: AgeConfirmationFragment
) : suspend (CoroutineScope, AdapterView<*>?, View?, Int, Long) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope,
        parent: AdapterView<*>?,
        view: View?,
        yearIndex: Int,
        id: Long
    ) {
        // When not selectable, the index is not stored; only the pending flag records that a
        // selection happened.
        if (fragment.isYearSelectable()) fragment.viewModel.selectYear(yearIndex)
        else fragment.yearPending = true
    }
}
