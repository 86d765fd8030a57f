/*
 * Calls i(value1), k(x2, y2), then d() on the given e.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class t8 {
    public static void a(e path, float value1, float x2, float y2) {
        path.i(value1);
        path.k(x2, y2);
        path.d();
    }
}
