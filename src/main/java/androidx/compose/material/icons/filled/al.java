/*
 * Calls h, t and i on the given object with x, y and x1, in that order.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class al {
    public static void a(e builder, float x, float y, float x1) {
        builder.h(x);
        builder.t(y);
        builder.i(x1);
    }
}
