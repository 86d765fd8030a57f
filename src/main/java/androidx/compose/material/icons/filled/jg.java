/*
 * Steps horizontally by relative p0, lines to absolute (p1, p2), then draws to absolute y=p3.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class jg {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.horizontalLineToRelative(p0);
        builder.lineTo(p1, p2);
        builder.verticalLineTo(p3);
    }
}
