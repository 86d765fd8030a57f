/*
 * Closes the current subpath, moves to (p0, p1), draws to absolute y=p2, then horizontally by
 * relative p3.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class hd {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.close();
        builder.moveTo(p0, p1);
        builder.verticalLineTo(p2);
        builder.horizontalLineToRelative(p3);
    }
}
