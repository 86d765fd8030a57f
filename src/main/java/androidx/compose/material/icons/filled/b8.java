/*
 * Calls i with x, k with y and y1, and h with x1, then ends with d on the given object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class b8 {
    public static void a(e builder, float x, float y, float y1, float x1) {
        builder.i(x);
        builder.k(y, y1);
        builder.h(x1);
        builder.d();
    }
}
