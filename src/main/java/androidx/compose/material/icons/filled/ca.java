/*
 * Calls t, h and u on the given object with x, y and x1, in that order.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class ca {
    public static void a(e builder, float x, float y, float x1) {
        builder.t(x);
        builder.h(y);
        builder.u(x1);
    }
}
