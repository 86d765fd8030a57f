/*
 * Makes a new e object, calls l with x and y, then i, u and i with y2, x1 and y1, and returns that
 * object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class a {
    public static e a(float x, float y, float y2, float x1, float y1) {
        e builder = new e();
        builder.l(x, y);
        builder.i(y2);
        builder.u(x1);
        builder.i(y1);
        return builder;
    }
}
