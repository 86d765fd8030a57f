/*
 * Closes the current subpath, moves to (p0, p1) and draws horizontally to absolute x=p2.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class gd {
    public static final void a(PathBuilder builder, float p0, float p1, float p2) {
        builder.close();
        builder.moveTo(p0, p1);
        builder.horizontalLineTo(p2);
    }
}
