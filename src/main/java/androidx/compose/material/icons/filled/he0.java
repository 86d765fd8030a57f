/*
 * Lines to absolute (p0, p1), then to y=p2 and x=p3, and closes the subpath to its start.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class he0 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.lineTo(p0, p1);
        builder.verticalLineTo(p2);
        builder.horizontalLineTo(p3);
        builder.close();
    }
}
