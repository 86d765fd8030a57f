/*
 * On the given e, calls d() first, then l(x2, y2), then i(value3).
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class q0 {
    public static void a(e path, float x2, float y2, float value3) {
        path.d();
        path.l(x2, y2);
        path.i(value3);
    }
}
