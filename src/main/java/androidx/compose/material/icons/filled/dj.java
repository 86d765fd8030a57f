/*
 * Calls k with x and y, then h with x1 and u with y1, on the given object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class dj {
    public static void a(e builder, float x, float y, float x1, float y1) {
        builder.k(x, y);
        builder.h(x1);
        builder.u(y1);
    }
}
