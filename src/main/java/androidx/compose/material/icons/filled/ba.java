/*
 * Calls t with x and i with y, then d, on the given object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class ba {
    public static void a(e builder, float x, float y) {
        builder.t(x);
        builder.i(y);
        builder.d();
    }
}
