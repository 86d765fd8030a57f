/*
 * Relative vertical p0 and horizontal p1 steps, followed by lines to absolute y=p2 and x=p3, are
 * appended to the builder.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class i {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.verticalLineToRelative(p0);
        builder.horizontalLineToRelative(p1);
        builder.verticalLineTo(p2);
        builder.horizontalLineTo(p3);
    }
}
