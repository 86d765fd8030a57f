/*
 * Calls u, i, t and h on the given object with x, y, x1 and y1, then ends with d.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class bi {
    public static void a(e builder, float x, float y, float x1, float y1) {
        builder.u(x);
        builder.i(y);
        builder.t(x1);
        builder.h(y1);
        builder.d();
    }
}
