/*
 * Calls i, u and h on the given object with x, y and x1, in that order.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class c5 {
    public static void a(e builder, float x, float y, float x1) {
        builder.i(x);
        builder.u(y);
        builder.h(x1);
    }
}
