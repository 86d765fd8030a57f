/*
 * Draws vertically to y=p0, closes that subpath, and opens another at (p1, p2) with a relative
 * vertical step p3.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class g {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.verticalLineTo(p0);
        builder.close();
        builder.moveTo(p1, p2);
        builder.verticalLineToRelative(p3);
    }
}
