/*
 * Calls i, u, i and u on the given object with x, y, x1 and y1, then ends with d.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class b2 {
    public static void a(e builder, float x, float y, float x1, float y1) {
        builder.i(x);
        builder.u(y);
        builder.i(x1);
        builder.u(y1);
        builder.d();
    }
}
