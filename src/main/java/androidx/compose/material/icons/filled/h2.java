/*
 * Closes the current subpath, starts one at (p0, p1), then draws to absolute x=p2 and absolute
 * y=p3.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class h2 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.close();
        builder.moveTo(p0, p1);
        builder.horizontalLineTo(p2);
        builder.verticalLineTo(p3);
    }
}
