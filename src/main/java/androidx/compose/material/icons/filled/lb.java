/*
 * Returns a new builder that moves to (p0, p1), steps vertically by p2, draws to absolute x=p3,
 * then steps vertically by p4.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class lb {
    public static final PathBuilder a(float p0, float p1, float p2, float p3, float p4) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(p0, p1);
        builder.verticalLineToRelative(p2);
        builder.horizontalLineTo(p3);
        builder.verticalLineToRelative(p4);
        return builder;
    }
}
