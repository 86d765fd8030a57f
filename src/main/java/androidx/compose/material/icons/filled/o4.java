/*
 * Creates a new e, calls l(x1, y1), i(value2), t(value3), h(value4) in sequence, and returns it.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class o4 {
    public static e a(float x1, float y1, float value2, float value3, float value4) {
        e path = new e();
        path.l(x1, y1);
        path.i(value2);
        path.t(value3);
        path.h(value4);
        return path;
    }
}
