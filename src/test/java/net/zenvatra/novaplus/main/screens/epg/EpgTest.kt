/*
 * Tests the TV guide grid, reached from the Home tab's button and then launched as its own
 * FragmentActivity. shownTime reads the grid's position back from the placed time bar labels and
 * the day label, and drag and dragTo move the grid with slow finger gestures. The tests cover
 * panning both ways, picking a day in the item selection screen, pull to refresh, opening a
 * programme's detail and playing a channel.
 */
package net.zenvatra.novaplus.main.screens.epg

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.core.os.BundleCompat
import androidx.test.core.app.ActivityScenario
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.domain.Content
import net.zenvatra.novaplus.domain.LiveChannel
import net.zenvatra.novaplus.epg.domain.DailyEpgProgram
import net.zenvatra.novaplus.main.MainScreenTest
import net.zenvatra.novaplus.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import kotlin.math.roundToLong
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.ChronoUnit

class EpgTest : MainScreenTest() {

    /** The TV guide, opened from its button at the top of the Home tab. */
    private fun launchEpg(): ActivityScenario<FragmentActivity> = ActivityScenario.launch<FragmentActivity>(
        launchTab(R.id.Navigation_Overview).use { tab -> tab.waitForView("TV guide").tap(); nextStarted() }
    ).also { compose.waitUntil(TIMEOUT) { runCatching { shownTime() }.isSuccess } }

    /**
     * The time in the middle of the grid as the guide shows it: the day on its label, at the hour that the time bar's
     * half hours (each label over its time) give the middle.
     */
    private fun shownTime(): LocalDateTime {
        // Time bar labels are placed nodes whose top is under 100 px and whose single text is
        // hh:mm. Each becomes its parsed time paired with its horizontal centre, sorted left to
        // right so that the first two are neighbouring marks. With fewer than two labels the
        // destructuring throws, which keeps launchEpg's wait going.
        val (first, second) = compose.onAllNodes(SemanticsMatcher("time bar label") { node ->
            node.layoutInfo.isPlaced && node.boundsInRoot.top < 100 && node.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text?.matches(TIME) == true
        }).fetchSemanticsNodes().map { LocalTime.parse(it.config[SemanticsProperties.Text].single().text) to it.positionInRoot.x + it.size.width / 2 }
            .sortedBy { it.second }
        // Linear interpolation: the distance from the first label to the root's centre, divided by
        // the spacing of two labels, times 30 minutes. For labels centred at 100 and 300 on a root
        // 1000 px wide: (500 - 100) / 200 * 30 = 60 minutes past the first label.
        val minutes = (compose.onRoot().fetchSemanticsNode().size.width / 2 - first.second) / (second.second - first.second) * 30
        // The day label is the one node whose text is an uppercase DayOfWeek name; single() fails
        // if none or several match.
        val label = compose.onAllNodes(SemanticsMatcher("day label") { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text in DayOfWeek.values().map { it.name }
        }).fetchSemanticsNodes().single().config[SemanticsProperties.Text].single().text
        // The label names only a weekday, so it is matched among the seven days from three before
        // to three after today, where each weekday occurs once.
        val day = (-3L..3L).map(LocalDate.now()::plusDays).single { it.dayOfWeek.name == label }
        // The rounded minutes may be negative or go past the hour; plusMinutes on a LocalTime
        // wraps around midnight and leaves the day as it is.
        return day.atTime(first.first.plusMinutes(minutes.roundToLong()))
    }

    /** [text] where the grid shows it (a row holds, not shown, the programme that ended before the view too). */
    private fun shown(text: String) = hasText(text) and SemanticsMatcher("shown") { it.layoutInfo.isPlaced }

    /**
     * Polls until at least one placed node shows the text.
     */
    private fun waitForShown(text: String) = compose.waitUntil(TIMEOUT) { compose.onAllNodes(shown(text)).fetchSemanticsNodes().isNotEmpty() }

    /** A finger drags the grid by ([dx], [dy]) and comes to a stop before it lifts. */
    private fun drag(dx: Float, dy: Float = 0f) {
        compose.onRoot().performTouchInput {
            down(center)
            repeat(10) { moveBy(Offset(dx / 10, dy / 10), delayMillis = 50) }
            // Three slow one-pixel steps in the drag's direction (signum is 0 on an axis without
            // movement) add 3 px but leave almost no speed at lift, so no fling moves the grid
            // further.
            repeat(3) { moveBy(Offset(Math.signum(dx), Math.signum(dy)), delayMillis = 200) }
            up()
        }
        compose.waitForIdle()
    }

    /** Drags the grid until [time] of the day shown is in its middle. */
    private fun dragTo(time: LocalTime) {
        val shown = shownTime()
        // Hours from the shown time to the target on the same day; for example 18:30 shown and
        // 20:00 as target give 1.5.
        val hours = Duration.between(shown, shown.toLocalDate().atTime(time)).seconds / 3600f
        // Dragging left moves the grid later, hence the minus sign; 300 dp per hour is converted
        // to pixels, so 1.5 hours at density 2 is a drag of -900 px.
        drag(-hours * 300 * compose.density.density)
    }

    @Test
    fun theGridPansBothWaysAndTheTimeBarFollows() {
        launchEpg().use {
            val opened = shownTime()

            // A drag to the left and up must move the grid to a later time.
            drag(-600f, -200f)
            val later = shownTime()
            assertTrue("$opened -> $later", later.isAfter(opened))

            // Twice the distance back to the right must end before the opening time.
            drag(1200f, 200f)
            assertTrue("$later -> ${shownTime()}", shownTime().isBefore(opened))
        }
    }

    @Test
    fun theDayPickedInTheItemSelectionScreenIsOnTheLabelAtOnceAndItsProgrammesShow() {
        val today = LocalDate.now()
        val picked = today.plusDays(2)
        launchEpg().use { epg ->
            compose.onNodeWithText(today.dayOfWeek.name).performClick()
            lateinit var picker: android.content.Intent
            // Tapping today's label opens the selection screen for result; Robolectric records
            // that intent. The test launches it as its own activity and feeds its result back with
            // receiveResult.
            epg.onActivity { picker = shadowOf(it).nextStartedActivityForResult.intent }

            val result = ActivityScenario.launchActivityForResult<FragmentActivity>(picker).use {
                it.waitForView(picked.dayOfWeek.name).tap()
                it.result
            }
            epg.onActivity { shadowOf(it).receiveResult(picker, result.resultCode, result.resultData) }
            // The label must show the picked day at once, before any programmes load.
            compose.onNodeWithText(picked.dayOfWeek.name).assertExists()

            dragTo(LocalTime.of(20, 0))
            // The picked day's programmes follow the label when loaded.
            waitForShown("The Lighthouse Keeper")
            compose.onNode(shown("The Lighthouse Keeper")).performClick()
            lateinit var detail: android.content.Intent
            epg.onActivity { detail = shadowOf(it).nextStartedActivity }
            // The detail intent carries the programme as a Parcelable under item in its
            // fragment_args bundle; its start date shows that the grid held the picked day's
            // schedule.
            val programme = BundleCompat.getParcelable(detail.getBundleExtra("fragment_args")!!, "item", DailyEpgProgram.Item::class.java)!!
            assertEquals(picked, programme.startAt.toLocalDate())
        }
    }

    @Test
    fun pullToRefreshShowsTheChangedSchedule() {
        launchEpg().use {
            // The new programme starts on the hour now in view, so it is on screen after the
            // refresh without any panning.
            val start = shownTime().toLocalTime().truncatedTo(ChronoUnit.HOURS)
            backend.scheduleProgramme("c1", "Breaking Story", start.toString(), 120, "c1")

            // A drag straight down from the centre is the pull to refresh gesture.
            drag(0f, 600f)

            waitForShown("Breaking Story")
        }
    }

    @Test
    fun aProgrammeOpensItsDetailWhoseButtonPlaysIt() {
        launchEpg().use { epg ->
            dragTo(LocalTime.of(20, 0))
            // Once the grid is at 20:00, the programme is on screen and can be tapped.
            compose.onNodeWithText("The Lighthouse Keeper").performClick()
            lateinit var detail: android.content.Intent
            epg.onActivity { detail = shadowOf(it).nextStartedActivity }

            // The detail screen runs from the recorded intent, and its Watch now button must play
            // m1 alone.
            ActivityScenario.launch<FragmentActivity>(detail).use {
                waitForText("A keeper and a storm.")
                compose.onNodeWithText("Watch now").performClick()
                assertEquals(listOf("m1"), played.map { (it as Content).id })
            }
        }
    }

    @Test
    fun aChannelPlaysLive() {
        launchEpg().use {
            // The channel's card shows its logo alone.
            compose.onNode(hasClickAction() and SemanticsMatcher("channel card") { SemanticsProperties.Text !in it.config }).performClick()
            assertEquals(listOf("c1"), played.map { (it as LiveChannel).id })
        }
    }

    companion object {
        /**
         * Matches hh:mm texts, which tells time bar labels apart from the grid's other text.
         */
        private val TIME = Regex("\\d\\d:\\d\\d")
    }
}
