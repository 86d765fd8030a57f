/*
 * Calls d first, then l with x and y, then t with x1 and h with y1.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class e5 {
    public static void a(e builder, float x, float y, float x1, float y1) {
        builder.d();
        builder.l(x, y);
        builder.t(x1);
        builder.h(y1);
    }
}
