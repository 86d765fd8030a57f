package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class k2 {
    /**
     * Returns a new builder each call, so a caller never receives a shared instance.
     */
    public static final PathBuilder a(float p0, float p1, float p2, float p3) {
        PathBuilder builder = new PathBuilder();
        builder.l(p0, p1);
        builder.i(p2);
        builder.u(p3);
        return builder;
    }
}
