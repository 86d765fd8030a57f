/*
 * Returns a new builder whose path starts at (p0, p1), lines to absolute (p2, p3), then steps
 * vertically by p4.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class h4 {
    public static final PathBuilder a(float p0, float p1, float p2, float p3, float p4) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(p0, p1);
        builder.lineTo(p2, p3);
        builder.verticalLineToRelative(p4);
        return builder;
    }
}
