/*
 * On the given e, calls h(value1), k(x2, y2), h(value3), and ends with d().
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class tf {
    public static void a(e path, float value1, float x2, float y2, float value3) {
        path.h(value1);
        path.k(x2, y2);
        path.h(value3);
        path.d();
    }
}
