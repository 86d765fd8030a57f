/*
 * Calls u(value1), k(x2, y2), then t(value3) on the given e; returns nothing.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class r5 {
    public static void a(e path, float value1, float x2, float y2, float value3) {
        path.u(value1);
        path.k(x2, y2);
        path.t(value3);
    }
}
