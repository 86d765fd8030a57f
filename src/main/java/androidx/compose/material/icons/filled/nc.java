/*
 * Creates a new e, calls l(x1, y1), i(value2), t(value3), then i(value4) on it, and returns that
 * instance.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class nc {
    public static e a(float x1, float y1, float value2, float value3, float value4) {
        e path = new e();
        path.l(x1, y1);
        path.i(value2);
        path.t(value3);
        path.i(value4);
        return path;
    }
}
