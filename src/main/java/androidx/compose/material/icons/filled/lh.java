/*
 * Steps horizontally by relative p0, draws to absolute y=p1, lines to absolute (p2, p3), and
 * closes the subpath.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class lh {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.horizontalLineToRelative(p0);
        builder.verticalLineTo(p1);
        builder.lineTo(p2, p3);
        builder.close();
    }
}
