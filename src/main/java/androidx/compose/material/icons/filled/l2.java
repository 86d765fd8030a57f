/*
 * Relative steps horizontal p0, vertical p1, horizontal p2, then close; for example p0=4, p1=2,
 * p2=-4 closes a 4 by 2 rectangle.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class l2 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2) {
        builder.horizontalLineToRelative(p0);
        builder.verticalLineToRelative(p1);
        builder.horizontalLineToRelative(p2);
        builder.close();
    }
}
