/*
 * Calls j with x and y, then j with x1 and y1, then ends with d on the given object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class e4 {
    public static void a(e builder, float x, float y, float x1, float y1) {
        builder.j(x, y);
        builder.j(x1, y1);
        builder.d();
    }
}
