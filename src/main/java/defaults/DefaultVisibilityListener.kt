package defaults

import listeners.ControllerVisibilityListener

/**
 * Keeps the last visibility of the controller.
 */
class DefaultVisibilityListener : ControllerVisibilityListener {
    var isVisible = false
        private set

    override fun onVisibilityChanged(visible: Boolean) {
        isVisible = visible
    }
}
