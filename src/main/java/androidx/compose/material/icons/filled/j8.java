/*
 * Lines to absolute (p0, p1), then to x=p2, steps vertically by relative p3, and closes the
 * subpath.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class j8 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.lineTo(p0, p1);
        builder.horizontalLineTo(p2);
        builder.verticalLineToRelative(p3);
        builder.close();
    }
}
