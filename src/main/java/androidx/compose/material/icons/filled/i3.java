/*
 * Lines to absolute (p0, p1), steps horizontally by relative p2, then closes the subpath back to
 * its start.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class i3 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2) {
        builder.lineTo(p0, p1);
        builder.horizontalLineToRelative(p2);
        builder.close();
    }
}
