/*
 * Calls i with x, u with y, and j with y1 and x1, then ends with d on the given object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class eg {
    public static void a(e builder, float x, float y, float y1, float x1) {
        builder.i(x);
        builder.u(y);
        builder.j(y1, x1);
        builder.d();
    }
}
