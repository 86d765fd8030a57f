/*
 * Returns a new builder that moves to (p0, p1), steps horizontally by p2, then draws a line offset
 * by (p3, p4).
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class l {
    public static final PathBuilder a(float p0, float p1, float p2, float p3, float p4) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(p0, p1);
        builder.horizontalLineToRelative(p2);
        builder.lineToRelative(p3, p4);
        return builder;
    }
}
