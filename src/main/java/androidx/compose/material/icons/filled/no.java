/*
 * Creates a new e, calls l(x1, y1), h(value2) and j(x3, y3) in order, then returns it.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class no {
    public static e a(float x1, float y1, float value2, float x3, float y3) {
        e path = new e();
        path.l(x1, y1);
        path.h(value2);
        path.j(x3, y3);
        return path;
    }
}
