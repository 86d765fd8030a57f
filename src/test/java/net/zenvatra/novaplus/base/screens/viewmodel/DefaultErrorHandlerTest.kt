/*
 * Checks how DefaultErrorHandler sorts failures into its LiveData channels, and that each event
 * reaches only the observer that is there when it is sent. A second test checks that cancelling a
 * job started with launchWithErrorHandling raises no alert.
 */
package net.zenvatra.novaplus.base.screens.viewmodel

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.awaitCancellation
import net.zenvatra.novaplus.base.R
import net.zenvatra.novaplus.base.utils.AndroidString
import net.zenvatra.novaplus.domain.exception.AccountNotVerifiedException
import net.zenvatra.novaplus.domain.exception.ApiException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class DefaultErrorHandlerTest {

    private class Owner : LifecycleOwner {
        /**
         * RESUMED makes the owner active from the start, so observers receive values without any
         * lifecycle steps.
         */
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun eachFailureBecomesItsOwnEventDeliveredOnce() {
        val handler = DefaultErrorHandler()
        val seen = mutableListOf<Any>()
        val owner = Owner()
        handler.accountNotVerifiedLiveData.observe(owner) { seen += "not verified" }
        handler.genericClientErrorLiveEvent.observe(owner) { seen += it }
        handler.alertLiveEvent.observe(owner) { seen += it }

        val apiError = ApiException("Try later", "Maintenance")
        handler.handleError(AccountNotVerifiedException())
        handler.handleError(apiError)
        // An IOException carries no message of its own, so it comes out as an alert with the
        // generic API error string.
        handler.handleError(IOException())
        shadowOf(Looper.getMainLooper()).idle()
        // Each failure reaches only its own channel, in the order in which they were handled.
        assertEquals(listOf("not verified", apiError, AndroidString.Resource(R.string.basic_api_error_message)), seen)

        handler.alertLiveEvent.observe(Owner()) { seen += "again" }
        shadowOf(Looper.getMainLooper()).idle()
        // An observer added later gets nothing, so the alert was delivered only once.
        assertEquals(3, seen.size)
    }

    @Test
    fun aCancelledJobShowsNoAlert() {
        val model = object : BaseViewModel() {
            // Suspends until cancelled, so the job ends only through cancellation.
            val job = launchWithErrorHandling { awaitCancellation() }
        }
        val seen = mutableListOf<Any>()
        model.alertLiveEvent.observe(Owner()) { seen += it }

        model.job.cancel()
        shadowOf(Looper.getMainLooper()).idle()

        // Cancelling the job must not turn into an alert.
        assertEquals(emptyList<Any>(), seen)
    }
}
