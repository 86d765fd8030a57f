/*
 * Creates a builder, moves to (p0, p1), lines to absolute (p2, p3), steps horizontally by p4, and
 * returns it unclosed.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class j5 {
    public static final PathBuilder a(float p0, float p1, float p2, float p3, float p4) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(p0, p1);
        builder.lineTo(p2, p3);
        builder.horizontalLineToRelative(p4);
        return builder;
    }
}
