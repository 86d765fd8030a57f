/*
 * Calls t with x, then d, then l with y and x1, then h with y1.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class f2 {
    public static void a(e builder, float x, float y, float x1, float y1) {
        builder.t(x);
        builder.d();
        builder.l(y, x1);
        builder.h(y1);
    }
}
