/*
 * Appends three relative segments to the given builder: horizontal by p0, vertical by p1, then
 * horizontal by p2.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class f3 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2) {
        builder.horizontalLineToRelative(p0);
        builder.verticalLineToRelative(p1);
        builder.horizontalLineToRelative(p2);
    }
}
