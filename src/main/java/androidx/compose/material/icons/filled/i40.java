/*
 * Draws to absolute y=p0, a line offset by (p1, p2), then to absolute y=p3, and closes the
 * subpath.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class i40 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.verticalLineTo(p0);
        builder.lineToRelative(p1, p2);
        builder.verticalLineTo(p3);
        builder.close();
    }
}
