/*
 * Calls i with x and u with y, then d, on the given object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class e1 {
    public static void a(e builder, float x, float y) {
        builder.i(x);
        builder.u(y);
        builder.d();
    }
}
