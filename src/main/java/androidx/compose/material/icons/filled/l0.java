/*
 * Draws a line offset by (p0, p1), closes that subpath, then moves to (p2, p3) to start the next.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class l0 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.lineToRelative(p0, p1);
        builder.close();
        builder.moveTo(p2, p3);
    }
}
