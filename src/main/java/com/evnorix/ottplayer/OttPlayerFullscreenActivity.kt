/*
 * Hosts the player fragment full screen. createIntent puts the fragment arguments and a screen
 * orientation into one intent. onCreate applies the orientation, keeps the screen on, calls
 * setSystemUiVisible(false) and passes the same extras to the fragment as its arguments. The back
 * callback finds the fragment again by its tag.
 */
package com.evnorix.ottplayer

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import com.evnorix.ottplayer.utils.extensions.setSystemUiVisible
import java.util.Date

/**
 * Shows an [OttPlayerFragment] full screen. Back goes to its controller first, then closes the
 * player.
 */
class OttPlayerFullscreenActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unspecified when the intent has no orientation, which leaves the choice to the system.
        requestedOrientation = intent.getIntExtra(EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        // The screen stays on while this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setSystemUiVisible(false)
        // After a recreation the fragment manager restores the fragment itself, so adding one
        // again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                // The whole extras bundle, orientation included, becomes the arguments; the
                // fragment reads only its own keys.
                replace(android.R.id.content, OttPlayerFragment().apply { arguments = intent.extras }, FRAGMENT_TAG)
            }
        }
        onBackPressedDispatcher.addCallback(this) {
            // Finishing here makes the fragment's onDestroy see a finishing activity and destroy
            // the provider.
            if (getPlayerFragment().mediaController?.onBackPressed() != true) finish()
        }
    }

    /**
     * Relies on the fragment committed under FRAGMENT_TAG in onCreate.
     */
    fun getPlayerFragment(): OttPlayerFragment =
        supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as OttPlayerFragment

    companion object {
        private const val FRAGMENT_TAG = "OttPlayerFullscreenActivity:PLAYER"
        private const val EXTRA_SCREEN_ORIENTATION = "OttPlayerFullscreenActivity:EXTRA_SCREEN_ORIENTATION"

        /**
         * Static for Java callers; the defaults give no controller, no error handler, no analytics
         * and no live limits.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            mediaProvider: MediaProvider,
            mediaController: MediaController? = null,
            playerErrorHandler: ErrorHandler? = null,
            screenOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
            analyticsCollectors: List<AnalyticsCollector> = emptyList(),
            liveWindowOffset: Long = 0L,
            dateTimestampLimit: Date? = null,
            installDecoders: Boolean = false,
        ): Intent = Intent(context, OttPlayerFullscreenActivity::class.java)
            .putExtras(
                OttPlayerFragment.createArguments(
                    mediaProvider,
                    mediaController,
                    playerErrorHandler,
                    analyticsCollectors,
                    liveWindowOffset,
                    dateTimestampLimit,
                    installDecoders,
                )
            )
            .putExtra(EXTRA_SCREEN_ORIENTATION, screenOrientation)
    }
}
