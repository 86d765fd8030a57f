package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class id {
    /**
     * Uses p0 to p3 in order; a null builder throws NullPointerException.
     */
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.t(p0);
        builder.i(p1);
        builder.u(p2);
        builder.h(p3);
    }
}
