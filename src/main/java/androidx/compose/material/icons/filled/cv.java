/*
 * Makes a new e object, calls l with x and y, k with y2 and x1, and h with y1, then returns that
 * object.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class cv {
    public static e a(float x, float y, float y2, float x1, float y1) {
        e builder = new e();
        builder.l(x, y);
        builder.k(y2, x1);
        builder.h(y1);
        return builder;
    }
}
