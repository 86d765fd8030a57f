/*
 * Steps vertically by p0, horizontally by p1, and vertically by p2, each relative to the pen's
 * current point.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class m1 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2) {
        builder.verticalLineToRelative(p0);
        builder.horizontalLineToRelative(p1);
        builder.verticalLineToRelative(p2);
    }
}
