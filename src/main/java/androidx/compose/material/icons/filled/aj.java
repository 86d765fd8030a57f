/*
 * Calls l with x and y, then t with x1 and i with y1, on the given object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class aj {
    public static void a(e builder, float x, float y, float x1, float y1) {
        builder.l(x, y);
        builder.t(x1);
        builder.i(y1);
    }
}
