/*
 * Begins a new subpath at (p0, p1) on the given builder, then steps vertically by p2 and
 * horizontally by p3.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class j4 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.moveTo(p0, p1);
        builder.verticalLineToRelative(p2);
        builder.horizontalLineToRelative(p3);
    }
}
