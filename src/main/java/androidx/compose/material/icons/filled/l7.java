/*
 * Draws to absolute x=p0 and y=p1, steps horizontally by relative p2, then to absolute y=p3, and
 * closes the subpath.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class l7 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.horizontalLineTo(p0);
        builder.verticalLineTo(p1);
        builder.horizontalLineToRelative(p2);
        builder.verticalLineTo(p3);
        builder.close();
    }
}
