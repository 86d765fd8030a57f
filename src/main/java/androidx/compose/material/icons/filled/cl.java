/*
 * Calls h, t, i and u on the given object with its four floats, in that order.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class cl {
    public static void a(e builder, float x, float y, float x1, float y1) {
        builder.h(x);
        builder.t(y);
        builder.i(x1);
        builder.u(y1);
    }
}
