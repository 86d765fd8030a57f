/*
 * Returns a new builder that starts at (p0, p1) and steps horizontally by p2, then vertically by
 * p3, leaving the path open.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class k2 {
    public static final PathBuilder a(float p0, float p1, float p2, float p3) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(p0, p1);
        builder.horizontalLineToRelative(p2);
        builder.verticalLineToRelative(p3);
        return builder;
    }
}
