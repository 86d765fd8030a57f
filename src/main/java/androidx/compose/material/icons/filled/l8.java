/*
 * Steps horizontally by relative p0, draws a line offset by (p1, p2), then draws to absolute x=p3.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class l8 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.horizontalLineToRelative(p0);
        builder.lineToRelative(p1, p2);
        builder.horizontalLineTo(p3);
    }
}
