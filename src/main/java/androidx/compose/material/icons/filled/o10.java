/*
 * On the given e, calls k(x1, y1), h(value2), t(value3), and ends with d().
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class o10 {
    public static void a(e path, float x1, float y1, float value2, float value3) {
        path.k(x1, y1);
        path.h(value2);
        path.t(value3);
        path.d();
    }
}
