/*
 * Follows one pointer from its first down until it is released or consumed elsewhere. It reports
 * the start, each movement and the end velocity to the callbacks, and feeds every change to the
 * velocity tracker. Because it runs as an extension on AwaitPointerEventScope, one invocation
 * handles a single gesture.
 */
package net.zenvatra.novaplus.main.screens.epg.layout

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

class PannableDragHandler (
    private val pointerInputUtil: VelocityTracker,
    private val onDragStart: () -> Unit,
    private val onDragEnd: (Velocity) -> Unit,
    private val onDrag: (Offset) -> Unit,
) {

    suspend operator fun AwaitPointerEventScope.invoke() {
        // A down is accepted even if a child already consumed it.
        val down = awaitFirstDown(requireUnconsumed = false)
        pointerInputUtil.resetTracking()
        onDragStart()
        pointerInputUtil.addPointerInputChange(down)
        // This sums all movement to compare against the slop, while onDrag still receives each
        // event's own change.
        var delta = Offset.Zero
        val touchSlop = viewConfiguration.touchSlop
        while (true) {
            val event = awaitPointerEvent()
            // If the pointer is missing from the event, the loop exits without calling onDragEnd.
            val gesture = event.changes.firstOrNull { it.id == down.id } ?: break
            if (gesture.isConsumed) {
                onDragEnd(Velocity.Zero)
                break
            }
            if (gesture.positionChanged()) {
                delta += gesture.positionChange()
                pointerInputUtil.addPointerInputChange(gesture)
                onDrag(gesture.positionChange())
                // Once the accumulated movement exceeds the touch slop, the change is consumed.
                if (abs(delta.x) > touchSlop || abs(delta.y) > touchSlop) {
                    // With an 8 px slop, x moves of 3, 3 and 3 reach 9 px, so the third change and
                    // every later one are consumed.
                    gesture.consume()
                }
            }
            if (gesture.pressed) continue

            // Otherwise the drag ends with the velocity collected by the tracker.
            val touchUp = pointerInputUtil.calculateVelocity()
            onDragEnd(touchUp)
            break
        }
    }

}
