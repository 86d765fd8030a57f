/*
 * Calls d first, then l with y and x, then u with y1 and i with x1.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class d {
    public static void a(e builder, float y, float x, float y1, float x1) {
        builder.d();
        builder.l(y, x);
        builder.u(y1);
        builder.i(x1);
    }
}
