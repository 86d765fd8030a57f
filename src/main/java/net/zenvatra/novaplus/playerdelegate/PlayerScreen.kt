package net.zenvatra.novaplus.playerdelegate

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * The screen that the player opens from: an activity or a fragment.
 */
sealed class PlayerScreen {
    abstract val fragmentManager: FragmentManager

    /** Calls [block] with the owner whose lifecycle the screen's listeners follow. */
    abstract fun observeLifecycleOwner(block: (LifecycleOwner) -> Unit)

    class ActivityScreen(val activity: AppCompatActivity) : PlayerScreen() {
        override val fragmentManager get() = activity.supportFragmentManager
        override fun observeLifecycleOwner(block: (LifecycleOwner) -> Unit) = block(activity)
    }

    /** A fragment's listeners follow its view, each time the view is created. */
    class FragmentScreen(val fragment: Fragment) : PlayerScreen() {
        override val fragmentManager get() = fragment.parentFragmentManager
        override fun observeLifecycleOwner(block: (LifecycleOwner) -> Unit) =
            fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner -> owner?.let(block) }
    }
}
