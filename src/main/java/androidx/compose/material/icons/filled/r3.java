/*
 * Creates a new e, calls l(x1, y1), t(value2), i(value3), t(value4) in order, and returns it.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class r3 {
    public static e a(float x1, float y1, float value2, float value3, float value4) {
        e path = new e();
        path.l(x1, y1);
        path.t(value2);
        path.i(value3);
        path.t(value4);
        return path;
    }
}
