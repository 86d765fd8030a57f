/*
 * Calls h(value1), l(x2, y2), then h(value3) on the given e; returns nothing.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class rr0 {
    public static void a(e path, float value1, float x2, float y2, float value3) {
        path.h(value1);
        path.l(x2, y2);
        path.h(value3);
    }
}
