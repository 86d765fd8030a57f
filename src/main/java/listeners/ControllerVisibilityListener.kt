package listeners

/**
 * Interface definition for a callback to be notified when the controller is shown or hidden.
 */
interface ControllerVisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
