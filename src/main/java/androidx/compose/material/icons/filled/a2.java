/*
 * Calls u with x and i with y, then j with x1 and y1, on the given object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class a2 {
        public static void a(e builder, float x, float y, float x1, float y1) {
        builder.u(x);
        builder.i(y);
        builder.j(x1, y1);
    }
}
