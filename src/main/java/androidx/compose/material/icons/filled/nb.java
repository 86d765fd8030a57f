/*
 * Creates a new e and returns it after calling l(x1, y1), i(value2), then t(value3) on it.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class nb {
    public static e a(float x1, float y1, float value2, float value3) {
        e path = new e();
        path.l(x1, y1);
        path.i(value2);
        path.t(value3);
        return path;
    }
}
