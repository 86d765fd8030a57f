/*
 * Shows a PIN entry screen and, once a PIN is entered, returns it to the starting activity as an
 * OK result and finishes that activity. Callers read the PIN back from the result Intent through
 * extractPin, which shares the private extra key.
 */
package net.zenvatra.novaplus.streams.screens.parentallock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import net.zenvatra.novaplus.base.screens.fragment.BaseFragment

class ParentalLockFragment : BaseFragment<ParentalLockLayout>() {

    override var provideToolbar = true

    override fun setupActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        setupDefaultActionBar(actionBar)
    }

    override fun onBackPressed(): Boolean {
        goBack()
        return false
    }

    override fun createContentView(parent: Context) = ParentalLockLayout(parent)

    override fun ParentalLockLayout.viewCreated(savedState: Bundle?) {
        // Hand the entered PIN back to the calling activity
        pinView.onPinEntered { pin ->
            requireActivity().run {
                // The PIN travels in the result Intent under PARENTAL_PIN, the same key extractPin
                // reads.
                setResult(Activity.RESULT_OK, Intent().putExtra(PARENTAL_PIN, pin))
                finish()
            }
        }
    }

    companion object {
        private const val PARENTAL_PIN = "parental_pin"

        /**
         * Returns null when the Intent has no PIN extra, such as a result not produced by the pin
         * callback.
         */
        fun extractPin(data: Intent) : String? {
            return data.getStringExtra(PARENTAL_PIN)
        }
    }
}
