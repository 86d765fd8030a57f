package net.zenvatra.novaplus

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.JUnitCore
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * The start command as the README runs it: a new user reaches the onboarding; given the e-mail and
 * password of an account, it logs in there and reaches the main screen.
 */
class StartAppTest {

    @Test
    fun theStartCommandReachesTheOnboardingAndWithAnAccountTheMainScreen() {
        assertEquals(listOf("RouterActivity", "LoginActivity"), screensOfStart())
        assertEquals(
            listOf("RouterActivity", "LoginActivity", "LoginActivity (login sheet)", "MainActivity"),
            screensOfStart("viewer@example.org", "viewer-pass"),
        )
    }

    /** The screens that the start command prints, given the start.email and start.password of [account]. */
    private fun screensOfStart(vararg account: String): List<String> {
        val keys = listOf("start.email", "start.password")
        keys.zip(account).forEach { (key, value) -> System.setProperty(key, value) }
        val console = System.out
        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(printed, true))
        try {
            val result = JUnitCore().run(StartApp::class.java)
            assertTrue(result.failures.joinToString { it.trace }, result.wasSuccessful())
        } finally {
            System.setOut(console)
            keys.forEach(System::clearProperty)
            print(printed)
        }
        return Regex("Screen \\d+: (.+)").findAll(printed.toString()).map { it.groupValues[1] }.toList()
    }
}
