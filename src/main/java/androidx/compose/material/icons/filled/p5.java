/*
 * Creates a new e, calls l(x1, y1) then t(value2) on it, and returns it.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class p5 {
    public static e a(float x1, float y1, float value2) {
        e path = new e();
        path.l(x1, y1);
        path.t(value2);
        return path;
    }
}
