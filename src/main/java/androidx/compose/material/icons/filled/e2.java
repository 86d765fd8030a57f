/*
 * Calls k with x and y, then u with x1 and i with y1, on the given object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class e2 {
    public static void a(e builder, float x, float y, float x1, float y1) {
        builder.k(x, y);
        builder.u(x1);
        builder.i(y1);
    }
}
