/*
 * Creates a new e, calls l(x1, y1), j(x2, y2), then h(value3) on it, and returns it.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class r9 {
    public static e a(float x1, float y1, float x2, float y2, float value3) {
        e path = new e();
        path.l(x1, y1);
        path.j(x2, y2);
        path.h(value3);
        return path;
    }
}
