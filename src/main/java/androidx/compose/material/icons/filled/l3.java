/*
 * Steps vertically by p0 and horizontally by p1, then closes, so the three edges form a right
 * triangle.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class l3 {
    public static final void a(PathBuilder builder, float p0, float p1) {
        builder.verticalLineToRelative(p0);
        builder.horizontalLineToRelative(p1);
        builder.close();
    }
}
