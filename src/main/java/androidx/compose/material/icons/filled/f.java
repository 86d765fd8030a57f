/*
 * Calls i with x and t with y, then d, then l with x1 and y1.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class f {
    public static void a(e builder, float x, float y, float x1, float y1) {
        builder.i(x);
        builder.t(y);
        builder.d();
        builder.l(x1, y1);
    }
}
