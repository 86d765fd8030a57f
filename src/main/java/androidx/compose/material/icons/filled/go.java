/*
 * Draws to absolute x=p0, then a line offset by (p1, p2), then a relative horizontal step p3.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class go {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.horizontalLineTo(p0);
        builder.lineToRelative(p1, p2);
        builder.horizontalLineToRelative(p3);
    }
}
