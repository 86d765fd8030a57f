/*
 * Calls i with y, u with x, and k with y1 and x1, then ends with d on the given object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class a20 {
    public static void a(e builder, float y, float x, float y1, float x1) {
        builder.i(y);
        builder.u(x);
        builder.k(y1, x1);
        builder.d();
    }
}
