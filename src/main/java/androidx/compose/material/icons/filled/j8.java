package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class j8 {
    /**
     * Ends with the argument-free call, after every argument has been used.
     */
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.j(p0, p1);
        builder.h(p2);
        builder.u(p3);
        builder.d();
    }
}
