package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class h3 {
    /**
     * Returns a new builder on every call, so two callers never share one.
     */
    public static final PathBuilder a(float p0, float p1, float p2, float p3, float p4) {
        PathBuilder builder = new PathBuilder();
        builder.l(p0, p1);
        builder.u(p2);
        builder.i(p3);
        builder.u(p4);
        return builder;
    }
}
