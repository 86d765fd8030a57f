/*
 * Hosts a small form made of the themed primary button, text field and PIN input in
 * FragmentActivity, and drives it through the Compose test rule. FormFragment is created by
 * FragmentActivity from its class name, so it reports back through the companion's clicks and
 * submitted fields rather than through the test's locals. The PIN input must stay quiet until four
 * digits are entered, showing one dot per digit, and must then submit the whole PIN.
 */
package net.zenvatra.novaplus.base.screens.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import net.zenvatra.novaplus.base.screens.activity.FragmentActivity
import net.zenvatra.novaplus.base.screens.compose.components.Buttons
import net.zenvatra.novaplus.base.screens.compose.components.PinInput
import net.zenvatra.novaplus.base.screens.compose.components.TextFields
import net.zenvatra.novaplus.base.screens.fragment.BaseComposeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NovaThemeComponentsTest {

    /**
     * An empty compose rule launches no activity itself; the test starts FragmentActivity through
     * ActivityScenario, and the rule finds the composition there.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    class FormFragment : BaseComposeFragment() {
        @Composable
        override fun FragmentContent() {
            // The field and the PIN input only show what these remembered states pass back, so the
            // typed text lives here and survives recomposition.
            var name by remember { mutableStateOf("") }
            var pin by remember { mutableStateOf("") }
            Column {
                Buttons.Primary(text = "Continue", onClick = { clicks++ })
                TextFields.Primary(text = name, onValueChange = { name = it }, placeholder = "Name")
                PinInput(pin = pin, isBadPin = false, onPinChange = { pin = it }, onPinEnter = { submitted = pin })
            }
        }
    }

    @Test
    fun themedScreenShowsPrimaryButtonTextFieldAndPinInputThatSubmitsWhenFilled() {
        // The companion's fields outlive each test instance, so they are reset before every run.
        clicks = 0
        submitted = null
        val intent = FragmentActivity.createIntent(ApplicationProvider.getApplicationContext(), fragmentName = FormFragment::class.java.name)
        ActivityScenario.launch<FragmentActivity>(intent).use {
            rule.onNodeWithText("Continue").performClick()
            assertEquals(1, clicks)

            rule.onNodeWithText("Name").performTextInput("Eva")
            rule.onNodeWithText("Eva").assertExists()

            // Index 0 is the Name field and index 1 the PIN input, following their order in the
            // Column.
            val pinField = rule.onAllNodes(hasSetTextAction())[1]
            pinField.performTextInput("12")
            // After two digits nothing has been submitted, and the unmerged tree shows two dots.
            assertNull(submitted)
            rule.onAllNodesWithText("●", useUnmergedTree = true).assertCountEquals(2)
            pinField.performTextInput("34")
            // The fourth digit completes the PIN, so onPinEnter runs with "1234".
            assertEquals("1234", submitted)
            rule.onAllNodesWithText("●", useUnmergedTree = true).assertCountEquals(4)
        }
    }

    companion object {
        var clicks = 0
        var submitted: String? = null
    }
}
