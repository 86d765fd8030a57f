/*
 * Makes a new e object, calls l with x and y, h with x1 and t with y1, and returns that object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class au {
    public static e a(float x, float y, float x1, float y1) {
        e builder = new e();
        builder.l(x, y);
        builder.h(x1);
        builder.t(y1);
        return builder;
    }
}
