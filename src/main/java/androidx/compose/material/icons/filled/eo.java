/*
 * Calls u, i, u and h on the given object with its four floats, in that order.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class eo {
    public static void a(e builder, float x, float y, float x1, float y1) {
        builder.u(x);
        builder.i(y);
        builder.u(x1);
        builder.h(y1);
    }
}
