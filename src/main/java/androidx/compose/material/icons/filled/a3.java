/*
 * Calls u, i, t and i on the given object with its four floats, in that order.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class a3 {
    public static void a(e builder, float y, float x, float y1, float x1) {
        builder.u(y);
        builder.i(x);
        builder.t(y1);
        builder.i(x1);
    }
}
