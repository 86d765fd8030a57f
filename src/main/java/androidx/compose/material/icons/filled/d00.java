/*
 * Calls h with y, then j with x and y1, then h with x1, on the given object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class d00 {
    public static void a(e builder, float y, float x, float y1, float x1) {
        builder.h(y);
        builder.j(x, y1);
        builder.h(x1);
    }
}
