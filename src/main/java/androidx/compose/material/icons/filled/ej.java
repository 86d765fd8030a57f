/*
 * Calls j with y and y1, h with y2 and t with x, then ends with d on the given object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class ej {
    public static void a(e builder, float y, float y1, float y2, float x) {
        builder.j(y, y1);
        builder.h(y2);
        builder.t(x);
        builder.d();
    }
}
