/*
 * Calls k(x1, y1), i(value2), then d() on the given e.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class t6 {
    public static void a(e path, float x1, float y1, float value2) {
        path.k(x1, y1);
        path.i(value2);
        path.d();
    }
}
