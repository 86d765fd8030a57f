/*
 * Calls h with x and u with y, then k with x1 and y1, on the given object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class d5 {
    public static void a(e builder, float x, float y, float x1, float y1) {
        builder.h(x);
        builder.u(y);
        builder.k(x1, y1);
    }
}
