/*
 * Calls d first, then l with x and y, then i with x1 and t with y1.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class c {
    public static void a(e builder, float x, float y, float x1, float y1) {
        builder.d();
        builder.l(x, y);
        builder.i(x1);
        builder.t(y1);
    }
}
