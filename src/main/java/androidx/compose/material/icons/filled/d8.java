/*
 * Calls j with x and y, then t with x1, then d, on the given object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class d8 {
    public static void a(e builder, float x, float y, float x1) {
        builder.j(x, y);
        builder.t(x1);
        builder.d();
    }
}
