/*
 * Draws to absolute x=p0, steps vertically by relative p1, lines to absolute (p2, p3), then closes
 * the subpath.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class kg {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.horizontalLineTo(p0);
        builder.verticalLineToRelative(p1);
        builder.lineTo(p2, p3);
        builder.close();
    }
}
