/*
 * Forwards every year-spinner selection straight to the view model, with no selectability check
 * and no pending flag, unlike the checking year handler.
 */
package net.zenvatra.novaplus.streams.screens.adultwarning

import android.view.View
import android.widget.AdapterView
import kotlinx.coroutines.CoroutineScope

internal class YearSelectionHandler(
    private val fragment: AgeConfirmationFragment
) : suspend (CoroutineScope, AdapterView<*>?, View?, Int, Long) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope,
        parent: AdapterView<*>?,
        view: View?,
        yearIndex: Int,
        id: Long
    ) {
        fragment.viewModel.selectYear(yearIndex)
    }
}
