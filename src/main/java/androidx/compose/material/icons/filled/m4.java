/*
 * Steps vertically by relative p0, closes that subpath, then moves to (p1, p2) and steps
 * vertically by p3.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class m4 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.verticalLineToRelative(p0);
        builder.close();
        builder.moveTo(p1, p2);
        builder.verticalLineToRelative(p3);
    }
}
