/*
 * Creates a new e, calls l(x1, y1), i(value2), u(value3), i(value4), then d(), and returns it.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class u0 {
    public static e a(float x1, float y1, float value2, float value3, float value4) {
        e path = new e();
        path.l(x1, y1);
        path.i(value2);
        path.u(value3);
        path.i(value4);
        path.d();
        return path;
    }
}
