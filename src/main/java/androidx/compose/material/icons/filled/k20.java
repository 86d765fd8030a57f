/*
 * Draws a line offset by (p0, p1), steps vertically by relative p2, then draws to absolute x=p3.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class k20 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.lineToRelative(p0, p1);
        builder.verticalLineToRelative(p2);
        builder.horizontalLineTo(p3);
    }
}
