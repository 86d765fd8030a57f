package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class k6 {
    /**
     * Each call returns its own new builder; p0 and p1 are the only paired arguments.
     */
    public static final PathBuilder a(float p0, float p1, float p2, float p3, float p4) {
        PathBuilder builder = new PathBuilder();
        builder.l(p0, p1);
        builder.h(p2);
        builder.u(p3);
        builder.i(p4);
        return builder;
    }
}
