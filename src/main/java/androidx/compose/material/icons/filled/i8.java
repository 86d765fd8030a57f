/*
 * Returns a new builder that starts at (p0, p1), draws to absolute x=p2, then adds a line offset
 * by (p3, p4).
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class i8 {
    public static final PathBuilder a(float p0, float p1, float p2, float p3, float p4) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(p0, p1);
        builder.horizontalLineTo(p2);
        builder.lineToRelative(p3, p4);
        return builder;
    }
}
