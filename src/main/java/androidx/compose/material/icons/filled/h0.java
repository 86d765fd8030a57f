/*
 * Appends relative steps horizontal p0, vertical p1, horizontal p2, vertical p3; with p2=-p0 and
 * p3=-p1 the pen returns to its start point.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class h0 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.horizontalLineToRelative(p0);
        builder.verticalLineToRelative(p1);
        builder.horizontalLineToRelative(p2);
        builder.verticalLineToRelative(p3);
    }
}
