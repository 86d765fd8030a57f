/*
 * Calls u(value1), j(x2, y2), then i(value3) on the given e; returns nothing.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class oo {
    public static void a(e path, float value1, float x2, float y2, float value3) {
        path.u(value1);
        path.j(x2, y2);
        path.i(value3);
    }
}
