/*
 * Calls h with x, then k with y and x1, then h with y1, on the given object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class dd {
    public static void a(e builder, float x, float y, float x1, float y1) {
        builder.h(x);
        builder.k(y, x1);
        builder.h(y1);
    }
}
