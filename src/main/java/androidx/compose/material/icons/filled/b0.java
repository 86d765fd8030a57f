/*
 * Calls d first, then l with y and x, then j with y1 and x1, on the given object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class b0 {
    public static void a(e builder, float y, float x, float y1, float x1) {
        builder.d();
        builder.l(y, x);
        builder.j(y1, x1);
    }
}
