/*
 * Steps vertically by relative p0, draws to absolute x=p1, then adds a line offset by (p2, p3).
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class jb {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.verticalLineToRelative(p0);
        builder.horizontalLineTo(p1);
        builder.lineToRelative(p2, p3);
    }
}
