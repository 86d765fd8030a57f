/*
 * Creates a fresh builder, moves to (p0, p1), adds relative vertical p2, horizontal p3 and
 * vertical p4 steps, and returns it for further commands.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class h3 {
    public static final PathBuilder a(float p0, float p1, float p2, float p3, float p4) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(p0, p1);
        builder.verticalLineToRelative(p2);
        builder.horizontalLineToRelative(p3);
        builder.verticalLineToRelative(p4);
        return builder;
    }
}
