/*
 * Calls k(x1, y1), t(value2), then d() on the caller's e.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class o8 {
    public static void a(e path, float x1, float y1, float value2) {
        path.k(x1, y1);
        path.t(value2);
        path.d();
    }
}
