/*
 * Calls t, i, u and i on the given object with its four floats, in that order.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class d3 {
    public static void a(e builder, float x, float y, float x1, float y1) {
        builder.t(x);
        builder.i(y);
        builder.u(x1);
        builder.i(y1);
    }
}
