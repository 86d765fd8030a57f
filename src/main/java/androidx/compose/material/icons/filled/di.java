/*
 * Calls i, t and h on the given object with x, y and x1, then ends with d.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class di {
    public static void a(e builder, float x, float y, float x1) {
        builder.i(x);
        builder.t(y);
        builder.h(x1);
        builder.d();
    }
}
