/*
 * Alternates horizontal and vertical segments in order: relative dx p0, absolute y=p1, relative dx
 * p2, relative dy p3.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class g1 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.horizontalLineToRelative(p0);
        builder.verticalLineTo(p1);
        builder.horizontalLineToRelative(p2);
        builder.verticalLineToRelative(p3);
    }
}
