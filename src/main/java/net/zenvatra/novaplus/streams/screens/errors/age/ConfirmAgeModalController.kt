/*
 * Base class for the age page's view model. It claims only ErrorPage.AgePage, passes content and
 * reload to the hooks its subclasses implement, and defines the result that carries the confirmed
 * birth date back through the sheet.
 */
package net.zenvatra.novaplus.streams.screens.errors.age

import android.app.Activity
import android.content.Intent
import kotlinx.coroutines.flow.Flow
import net.zenvatra.novaplus.base.screens.navigation.NavigationResult
import net.zenvatra.novaplus.streams.screens.errors.container.ErrorContainer
import net.zenvatra.novaplus.streams.screens.errors.navigation.ErrorPage
import net.zenvatra.novaplus.streams.screens.errors.shared.ErrorViewModel
import org.threeten.bp.LocalDate

/** The page that asks for the user's birth date before content for adults plays. */
abstract class ConfirmAgeModalController : ErrorViewModel(), ConfirmAgeCallbacks {
    override fun handlesPage(page: ErrorPage): Boolean = page is ErrorPage.AgePage

    abstract fun createPageState(): Flow<ErrorContainer.AgeState>

    abstract fun clear()

    /**
     * page is ignored, because handlesPage admits only AgePage.
     */
    override fun content(page: ErrorPage): Flow<ErrorContainer> = createPageState()

    override fun reloadContent() = clear()

    /**
     * selected is nullable, so a picker can be in a state with no chosen value.
     */
    data class PickerState(val selected: Int?, val values: List<Int>)

    /** The birth date confirmed, in the result's data. */
    class Confirmed(val date: LocalDate) : NavigationResult {
        override val resultCode: Int = Activity.RESULT_OK
        // This is a getter, so each read builds a new Intent that holds date under EXTRA_DATE, the
        // key dateFrom reads.
        override val data: Intent get() = Intent().putExtra(EXTRA_DATE, date)

        companion object {
            private const val EXTRA_DATE = "birth_date"

            // Returns null when data is null or has no extra under the key. It relies on the
            // threetenbp LocalDate being Serializable.
            fun dateFrom(data: Intent?): LocalDate? = data?.getSerializableExtra(EXTRA_DATE) as LocalDate?
        }
    }
}
