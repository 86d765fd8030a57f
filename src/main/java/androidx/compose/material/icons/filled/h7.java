package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class h7 {
    /**
     * Uses p0 to p3 in order and ends with the argument-free call.
     */
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.i(p0);
        builder.u(p1);
        builder.h(p2);
        builder.t(p3);
        builder.d();
    }
}
