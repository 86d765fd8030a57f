/*
 * Makes a new e object, calls l with x and y, then t, i and u with y2, x1 and y1, and returns that
 * object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class d1 {
    public static e a(float x, float y, float y2, float x1, float y1) {
        e builder = new e();
        builder.l(x, y);
        builder.t(y2);
        builder.i(x1);
        builder.u(y1);
        return builder;
    }
}
