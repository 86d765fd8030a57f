/*
 * Appends a relative vertical step p0, a line to absolute x=p1, a relative vertical step p2, then
 * a line to absolute x=p3.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class f4 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.verticalLineToRelative(p0);
        builder.horizontalLineTo(p1);
        builder.verticalLineToRelative(p2);
        builder.horizontalLineTo(p3);
    }
}
