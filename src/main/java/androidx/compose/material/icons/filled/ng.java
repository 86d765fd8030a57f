/*
 * Creates a new e, calls l(x1, y1), k(x2, y2), then i(value3) on it, and returns it.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class ng {
    public static e a(float x1, float y1, float x2, float y2, float value3) {
        e path = new e();
        path.l(x1, y1);
        path.k(x2, y2);
        path.i(value3);
        return path;
    }
}
