/*
 * Creates a new e, calls l(x1, y1), u(value2), then k(x3, y3) on it, and returns it.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class n5 {
    public static e a(float x1, float y1, float value2, float x3, float y3) {
        e path = new e();
        path.l(x1, y1);
        path.u(value2);
        path.k(x3, y3);
        return path;
    }
}
