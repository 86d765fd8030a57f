/*
 * Steps vertically by relative p0, lines to absolute (p1, p2), steps vertically by p3, then closes
 * the subpath.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class n1 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.verticalLineToRelative(p0);
        builder.lineTo(p1, p2);
        builder.verticalLineToRelative(p3);
        builder.close();
    }
}
