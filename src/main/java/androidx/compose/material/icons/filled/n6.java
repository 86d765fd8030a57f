/*
 * Creates a new e, then calls l(x1, y1), u(value2), h(value3) and t(value4) in that order before
 * returning it.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class n6 {
    public static e a(float x1, float y1, float value2, float value3, float value4) {
        e path = new e();
        path.l(x1, y1);
        path.u(value2);
        path.h(value3);
        path.t(value4);
        return path;
    }
}
