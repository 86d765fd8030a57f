/*
 * Draws to absolute y=p0 and then x=p1, closes that subpath, and moves to (p2, p3) to begin the
 * next.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class h {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.verticalLineTo(p0);
        builder.horizontalLineTo(p1);
        builder.close();
        builder.moveTo(p2, p3);
    }
}
