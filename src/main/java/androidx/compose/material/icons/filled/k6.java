/*
 * Returns a new builder that moves to (p0, p1), draws to absolute x=p2, then steps vertically by
 * p3 and horizontally by p4.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class k6 {
    public static final PathBuilder a(float p0, float p1, float p2, float p3, float p4) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(p0, p1);
        builder.horizontalLineTo(p2);
        builder.verticalLineToRelative(p3);
        builder.horizontalLineToRelative(p4);
        return builder;
    }
}
