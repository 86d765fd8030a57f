package fragments

import androidx.fragment.app.Fragment
import com.evnorix.ottplayer.OttPlayerFragment
import com.evnorix.ottplayer.nova.controller.NovaMediaController

/**
 * A page of the Nova controller. The controller sets [controller] and [player] before it shows
 * the page, and the layout type in its arguments.
 */
abstract class ControllerFragment : Fragment() {
    enum class LayoutType {
        SMALL,
        PORTRAIT,
        LANDSCAPE
    }

    lateinit var controller: NovaMediaController

    lateinit var player: OttPlayerFragment

    val layoutType: LayoutType
        get() = LayoutType.values()[arguments?.getInt(ARGUMENT_LAYOUT_TYPE) ?: 0]

    /** Shows the current state of the player again. */
    open fun update() {}

    /** If the loading indicator may be shown over this page. */
    open fun showsLoading(): Boolean = true

    /** If a tap may hide this page. */
    open fun canHide(): Boolean = true

    /** If this page hides itself while the playback goes on. */
    open fun canAutoHide(): Boolean = true

    open fun onVisibilityChanged() {}

    /** Returns true when the page has handled the back press. */
    open fun onBackPressed(): Boolean = false

    companion object {
        const val ARGUMENT_LAYOUT_TYPE = "ControllerFragment:ARGUMENT_LAYOUT_TYPE"
    }
}
