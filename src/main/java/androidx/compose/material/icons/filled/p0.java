/*
 * Creates a new e, calls l(x1, y1) then m(x2, y2) on it, and returns it.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class p0 {
    public static e a(float x1, float y1, float x2, float y2) {
        e path = new e();
        path.l(x1, y1);
        path.m(x2, y2);
        return path;
    }
}
