/*
 * Draws to absolute x=p0, vertically by relative p1, then to absolute x=p2 on the caller's
 * builder.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class fa {
    public static final void a(PathBuilder builder, float p0, float p1, float p2) {
        builder.horizontalLineTo(p0);
        builder.verticalLineToRelative(p1);
        builder.horizontalLineTo(p2);
    }
}
