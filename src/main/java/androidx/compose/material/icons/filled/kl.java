/*
 * Draws a line offset by (p0, p1), then to absolute x=p2 and absolute y=p3, leaving the path open.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class kl {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.lineToRelative(p0, p1);
        builder.horizontalLineTo(p2);
        builder.verticalLineTo(p3);
    }
}
