/*
 * Makes a new e object, calls l with x and y, t with y2, and k with x1 and y1, then returns that
 * object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class ak {
    public static e a(float x, float y, float y2, float x1, float y1) {
        e builder = new e();
        builder.l(x, y);
        builder.t(y2);
        builder.k(x1, y1);
        return builder;
    }
}
