/*
 * Calls j(x1, y1), t(value2), then i(value3) on the given e; returns nothing.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class q {
    public static void a(e path, float x1, float y1, float value2, float value3) {
        path.j(x1, y1);
        path.t(value2);
        path.i(value3);
    }
}
