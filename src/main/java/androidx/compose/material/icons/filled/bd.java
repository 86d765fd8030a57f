/*
 * Makes a new e object, calls l with x and y, t with x1 and i with y1, and returns that object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class bd {
    public static e a(float x, float y, float x1, float y1) {
        e builder = new e();
        builder.l(x, y);
        builder.t(x1);
        builder.i(y1);
        return builder;
    }
}
