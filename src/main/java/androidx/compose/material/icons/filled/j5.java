package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class j5 {
    /**
     * Each call returns its own new builder; p4 is the only unpaired argument.
     */
    public static final PathBuilder a(float p0, float p1, float p2, float p3, float p4) {
        PathBuilder builder = new PathBuilder();
        builder.l(p0, p1);
        builder.j(p2, p3);
        builder.i(p4);
        return builder;
    }
}
