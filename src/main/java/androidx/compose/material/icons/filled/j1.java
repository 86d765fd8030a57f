/*
 * Returns a new builder holding one open segment from (p0, p1) to (p2, p3), both in absolute
 * coordinates.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class j1 {
    public static final PathBuilder a(float p0, float p1, float p2, float p3) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(p0, p1);
        builder.lineTo(p2, p3);
        return builder;
    }
}
