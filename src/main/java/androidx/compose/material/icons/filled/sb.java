/*
 * Calls i(value1), u(value2), h(value3), and finally d() on the given e.
 */
package androidx.compose.material.icons.filled;

import androidx.compose.ui.graphics.vector.e;

public final class sb {
    public static void a(e path, float value1, float value2, float value3) {
        path.i(value1);
        path.u(value2);
        path.h(value3);
        path.d();
    }
}
