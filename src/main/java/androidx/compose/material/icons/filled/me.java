/*
 * Returns a new builder that moves to (p0, p1), draws a line offset by (p2, p3), then draws to
 * absolute y=p4.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class me {
    public static final PathBuilder a(float p0, float p1, float p2, float p3, float p4) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(p0, p1);
        builder.lineToRelative(p2, p3);
        builder.verticalLineTo(p4);
        return builder;
    }
}
