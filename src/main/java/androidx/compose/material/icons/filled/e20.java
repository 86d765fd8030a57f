/*
 * Calls u with x, h with x1 and t with y on the given object, in that order.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class e20 {
    public static void a(e builder, float x, float x1, float y) {
        builder.u(x);
        builder.h(x1);
        builder.t(y);
    }
}
