/*
 * Calls u(value1), i(value2), then k(x3, y3) on the given e; returns nothing.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class sl {
    public static void a(e path, float value1, float value2, float x3, float y3) {
        path.u(value1);
        path.i(value2);
        path.k(x3, y3);
    }
}
