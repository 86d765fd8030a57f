/*
 * Sets the player activity to sensor-driven landscape when the smallest screen width is under
 * 600dp, and leaves rotation free from 600dp up. It applies this again at every onStart; for
 * example, a 411dp phone gets landscape either way up. With no fragment or activity it does
 * nothing, and the other lifecycle callbacks are empty.
 */
package net.zenvatra.novaplus.player.media

import android.content.pm.ActivityInfo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import eh.PlayerService
import sp.StreamSession

class MediaProviderOrientationObserver(
    private val streamSession: StreamSession
) : DefaultLifecycleObserver, PlayerService {
    override fun onStart(owner: LifecycleOwner) {
        streamSession.fragment?.activity?.run {
            requestedOrientation = if (resources.configuration.smallestScreenWidthDp >= 600) {
                //allow user to switch orientation
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
