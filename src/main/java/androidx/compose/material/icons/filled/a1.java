/*
 * Calls d first, then l with y and x, then h with y1 and u with x1.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class a1 {
    public static void a(e builder, float y, float x, float y1, float x1) {
        builder.d();
        builder.l(y, x);
        builder.h(y1);
        builder.u(x1);
    }
}
