/*
 * Calls t, i and t on the given object with x, y and x1, in that order.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class eb {
    public static void a(e builder, float x, float y, float x1) {
        builder.t(x);
        builder.i(y);
        builder.t(x1);
    }
}
