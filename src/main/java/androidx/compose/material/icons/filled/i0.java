/*
 * Lines to absolute (p0, p1), steps horizontally by p2 and vertically by p3 relative to there,
 * then closes the subpath.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class i0 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.lineTo(p0, p1);
        builder.horizontalLineToRelative(p2);
        builder.verticalLineToRelative(p3);
        builder.close();
    }
}
