package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class f4 {
    /**
     * Takes p0 to p3 in order, one per call; swapping two arguments sends them to different calls.
     */
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.u(p0);
        builder.h(p1);
        builder.u(p2);
        builder.h(p3);
    }
}
