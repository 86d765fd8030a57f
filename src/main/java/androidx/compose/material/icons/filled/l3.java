package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class l3 {
    /**
     * Only two arguments, p0 then p1, followed by the argument-free call.
     */
    public static final void a(PathBuilder builder, float p0, float p1) {
        builder.u(p0);
        builder.i(p1);
        builder.d();
    }
}
