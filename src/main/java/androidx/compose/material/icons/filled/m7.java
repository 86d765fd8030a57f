package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class m7 {
    public static final void a(PathBuilder builder, float p0, float p1, float p2, float p3) {
        builder.i(p0);
        builder.t(p1);
        builder.i(p2);
        builder.t(p3);
        builder.d();
    }
}
