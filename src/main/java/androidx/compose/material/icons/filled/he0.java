package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class he0 {
    /**
     * The p0/p1 pair comes first and the argument-free call comes last.
     */
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.j(p0, p1);
        builder.t(p2);
        builder.h(p3);
        builder.d();
    }
}
