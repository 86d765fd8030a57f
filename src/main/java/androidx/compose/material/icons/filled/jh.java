/*
 * Steps horizontally by p0 and vertically by p1, then draws a line offset by (p2, p3); all three
 * are relative.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class jh {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.horizontalLineToRelative(p0);
        builder.verticalLineToRelative(p1);
        builder.lineToRelative(p2, p3);
    }
}
