/*
 * Makes a new e object, calls l with x and y, then h, t and i with x1, y1 and x2, and returns that
 * object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class e6 {
    public static e a(float x, float y, float x1, float y1, float x2) {
        e builder = new e();
        builder.l(x, y);
        builder.h(x1);
        builder.t(y1);
        builder.i(x2);
        return builder;
    }
}
