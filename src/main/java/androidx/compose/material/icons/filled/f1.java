/*
 * Calls h, t, h and u on the given object with its four floats, in that order.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class f1 {
    public static void a(e builder, float x, float y, float x1, float y1) {
        builder.h(x);
        builder.t(y);
        builder.h(x1);
        builder.u(y1);
    }
}
