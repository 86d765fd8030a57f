/*
 * Calls i with x, then j with y and y1, then d, on the given object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class a8 {
    public static void a(e builder, float x, float y, float y1) {
        builder.i(x);
        builder.j(y, y1);
        builder.d();
    }
}
