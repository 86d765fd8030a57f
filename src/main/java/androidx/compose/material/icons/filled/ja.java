/*
 * Draws to absolute y=p0, horizontally by relative p1, to absolute y=p2, then closes the subpath.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class ja {
    public static final void a(PathBuilder builder, float p0, float p1, float p2) {
        builder.verticalLineTo(p0);
        builder.horizontalLineToRelative(p1);
        builder.verticalLineTo(p2);
        builder.close();
    }
}
