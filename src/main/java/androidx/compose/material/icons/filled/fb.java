/*
 * Draws a straight line to absolute (p0, p1), then horizontally to x=p2 and vertically to y=p3.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class fb {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.lineTo(p0, p1);
        builder.horizontalLineTo(p2);
        builder.verticalLineTo(p3);
    }
}
