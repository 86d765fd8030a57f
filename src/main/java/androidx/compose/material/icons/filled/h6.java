/*
 * Draws to absolute y=p0, then x=p1, then y=p2, and closes the subpath back to its starting point.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class h6 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2) {
        builder.verticalLineTo(p0);
        builder.horizontalLineTo(p1);
        builder.verticalLineTo(p2);
        builder.close();
    }
}
