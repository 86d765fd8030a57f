/*
 * Calls t(value1), k(x2, y2), then u(value3) on the given e; returns nothing.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class q5 {
    public static void a(e path, float value1, float x2, float y2, float value3) {
        path.t(value1);
        path.k(x2, y2);
        path.u(value3);
    }
}
