/*
 * Calls u, i and t on the given object with x, y and x1, then ends with d.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class d2 {
    public static void a(e builder, float x, float y, float x1) {
        builder.u(x);
        builder.i(y);
        builder.t(x1);
        builder.d();
    }
}
